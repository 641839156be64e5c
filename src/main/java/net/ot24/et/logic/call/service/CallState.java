/*
 * States of the call service, set through setCallState and read by CallBinder.getState.
 * VerificationTimeoutTask and SipCallStateListener check for sipA_A_VerificationNumberSuccess
 * before acting. The SIP listener sets the verification and answer states, and CallBinder.hangUp
 * sets the hang-up states.
 */
package net.ot24.et.logic.call.service;

public enum CallState {

    begin,

    sipA_A_Initialization,

    sipA_A_VerificationNumber,// 正在验证

    sipA_A_VerificationNumberFail,// 验证失败

    sipA_A_AskUseWallet,

    sipA_A_AskSipToPstn,// 询问是否等待直拨成功

    sipA_A_AutoSipToPstn, //自动回拨
    sipA_A_VerificationNumberSuccess,

    sipA_A_Answered,

    sipB_B_Initialization,

    sipB_B_VideoInitialization,

    sipAB_B_Answered,

    sipAB_AB_Audioing,

    sipAB_AOB_AskAudio2Video,

    sipAB_AB_Videoing,

    /**
     * CallBinder.hangUp picks sipAB_A_Hangup or sipAB_B_Hangup from the caller role.
     */
    sipAB_A_Hangup,

    sipAB_B_Hangup,

    pstnA_A_AskPhone,// 询问入口号码是否为本机号

    pstnA_A_VerificationNumber,// 正在验证

    pstnA_A_VerificationNumberFail,// 验证失败

    pstnA_A_AskUseWallet,

    pstnA_A_VerificationNumberSuccess,

    pstnA_A_WaitCallbackTimeOut,// 等待回拨电话超时

    pstnA_B_Answered,

    pstnA_A_Hangup,

    onDestroy;
}
