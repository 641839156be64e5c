/*
 * Class with no members; GuideManager declares a field of this type.
 */
package net.ot24.et.sqtlib.ui.guide;

public class GuideSettings {

}
