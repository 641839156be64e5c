/*
 * Declares an empty public class with no fields, methods or state.
 */
package net.ot24.et.logic;

public class PlaceholderClass {

}
