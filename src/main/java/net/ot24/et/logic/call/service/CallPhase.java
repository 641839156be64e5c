/*
 * Call phase that CallBinder.getPhase reads from the service's callStage field.
 */
package net.ot24.et.logic.call.service;

public enum CallPhase {
    A_waitBAnswer,
    AB_audioing,
    AOB_audio2video,
    AB_videoing,
    B_ringingVideo,
    B_ringingAudio
}
