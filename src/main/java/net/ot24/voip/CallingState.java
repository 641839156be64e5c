/*
 * Handles messages while a call's media is running. On entry it starts the ringtone and the RTP
 * session, passing a CallTimerCallback that schedules message 205 to stop the hold music, and on
 * exit it stops both. Hang-up requests, ended-call SIP events and network loss all lead to
 * hangState. A call result with status 4 or 8 stops the hold music and reports the connection
 * without changing state.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;
import net.ot24.sip.SofiaException;

class CallingState extends net.ot24.util.State {

  final VoipFsm      stateMachine;

  CallingState(VoipFsm s) {
    this.stateMachine = s;
  }

  @Override
  public void enter() {
    stateMachine.log("CallState", "enter");
    stateMachine.ringtone.start();
    // A nonzero return from start counts as failure, so the machine reports it and moves to
    // hangState, whose entry stops hold music and releases the session.
    if (stateMachine.rtpSession.start(new CallTimerCallback(this)) != 0) {
      stateMachine.onMediaStartFailed();
      stateMachine.transitionTo(stateMachine.hangState);
    }
  }

  @Override
  public void exit() {
    stateMachine.log("CallState", "exit");
    stateMachine.rtpSession.stop();
    stateMachine.ringtone.stop();
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("CallState", "processMessage:" + msg);
    switch (msg.what) {
    case 106: // send DTMF
      String dtmf = (String) msg.obj;
      // A null digit string is logged and dropped rather than passed to the SIP stack.
      if (dtmf != null) {
        stateMachine.sofia.sendDTMF(dtmf);
      } else {
        stateMachine.log("send null dtmf");
      }
      break;
    case 205: // stop hold music
      stateMachine.callAudio.stopHoldMusic();
      break;

    case 300: // SIP stack event
      handleSubEvent(msg);
      break;

    case 104: // hang up
      hangUp();
      break;
    case 301: // network offline
      stateMachine.transitionTo(stateMachine.hangState);
      break;
    case 302: // network online
      break;
    case 303: // network type changed
      if (!NetworkUtils.isNetworkAvailable(stateMachine.context)) {
        stateMachine.transitionTo(stateMachine.hangState);
      }
      break;
    // Messages 102, 103 and 105 are consumed so they do not reach the default branch, which logs
    // them as unhandled and returns false.
    case 102:
      break;

    case 103:
      break;
    case 105:
      break;

    default:
      stateMachine.logError("CallState", "Error! unhandled message" + msg);
      return false;
    }
    return true;
  }

  void handleSubEvent(Message msg) {
    switch (msg.arg1) {
    case 7:
      handleCallResult(msg);
      break;
    case 6:
      stateMachine.transitionTo(stateMachine.hangState);
      break;
    default:
      break;
    }

  }

  /**
   * The transition runs even when hangup throws, so a failed SIP hangup still ends the call
   * locally.
   */
  void hangUp() {
    try {
      stateMachine.sofia.hangup();
    } catch (SofiaException e) {
      stateMachine.logException(e);
    }
    stateMachine.transitionTo(stateMachine.hangState);
  }

  /**
   * The status arrives in arg2, and values other than 4 or 8 leave the state unchanged.
   */
  void handleCallResult(Message msg) {
    int status = msg.arg2;
    switch (status) {
    case 4:
    case 8:
      stateMachine.callAudio.stopHoldMusic();
      stateMachine.onCallConnected();
      break;
    default:
      break;
    }
  }

}
