/*
 * Sorts ChatItems in ascending order of sort key; both arguments are cast, so any other object
 * type throws ClassCastException.
 */
package net.ot24.et.contact;

import java.util.Comparator;

/**
 * 描述：作为Collections.sort(owner.contacts, cc)的比较参数 用于联系人的排序
 */
class ContactComparator implements Comparator<Object> {
	@Override
	public int compare(Object obj1, Object obj2) {
		ChatItem bi1 = (ChatItem) obj1;
		ChatItem bi2 = (ChatItem) obj2;
		return bi1.getSortKey().compareTo(bi2.getSortKey());

	}
}
