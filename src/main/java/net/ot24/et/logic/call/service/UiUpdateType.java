/*
 * Message codes sent to the UI handler by ordinal, for example updatePeople after a rate result.
 */
package net.ot24.et.logic.call.service;

public enum UiUpdateType {
    updateUi,
    updatePstnSip,
    serviceStop,
    updateShowMode,
    callFlow,
    localSurfaceViewUpdate,
    remoteSurfaceViewUpdate,
    updateNetQuality,
    updatePeople
}
