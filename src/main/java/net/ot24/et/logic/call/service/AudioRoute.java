/*
 * Audio route that CallBinder.getAudioRoute reports from the call service.
 */
package net.ot24.et.logic.call.service;

public enum AudioRoute {
    dtmfAndSpeaker,
    a2vAndSpeaker
}
