/*
 * Marker interface implemented by GuideManager. It declares no methods.
 */
package net.ot24.et.sqtlib.ui.guide;

public interface GuideService {

}
