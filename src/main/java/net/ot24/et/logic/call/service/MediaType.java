/*
 * Media type that CallBinder.setMediaType passes to the call module's onCallEvent.
 */
package net.ot24.et.logic.call.service;

public enum MediaType {
    audio,
    video
}
