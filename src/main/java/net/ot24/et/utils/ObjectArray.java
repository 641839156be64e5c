/*
 * A thin read-only wrapper over an array that the caller supplies.
 */
package net.ot24.et.utils;

/**
 * A fixed group of values of one type, read by position.
 */
public class ObjectArray<T> {

	private final T[] items;

	public ObjectArray(T[] items) {
		// Keeps the caller's array itself, so later changes to it show through get.
		this.items = items;
	}

	public T get(int index) {
		// An index outside the array throws ArrayIndexOutOfBoundsException.
		return items[index];
	}
}
