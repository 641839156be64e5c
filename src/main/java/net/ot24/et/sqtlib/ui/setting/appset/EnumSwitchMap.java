/*
 * Declares an empty package-private class with no fields, constructors or methods of its own.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

class EnumSwitchMap {
}
