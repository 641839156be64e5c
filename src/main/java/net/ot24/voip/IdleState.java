/*
 * Waits between calls. On entry it goes to offlineState when no network is available, and
 * otherwise releases the RTP session. An outgoing call request (102) and an incoming-call SIP
 * event (arg1 1) are each rewrapped as a new message (203 or 202) carrying the same obj, deferred,
 * and followed by a transition. As a result, inviteState or incomingState receives that message
 * after entering. Loss of network on 301, or on 303 without availability, leads to offlineState.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;

class IdleState extends net.ot24.util.State {

  final VoipFsm  stateMachine;

  IdleState(VoipFsm s) {
    stateMachine =s;
  }

  @Override
  public void enter() {
    stateMachine.log("IdleState", "enter");
    if(!NetworkUtils.isNetworkAvailable(stateMachine.context)) {
      stateMachine.transitionTo(stateMachine.offlineState);
    }
    else {
      stateMachine.rtpSession.release();
    }
  }

  @Override
  public void exit() {
    stateMachine.log("IdleState", "exit");
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("IdleState", "processMessage:" + msg);
    switch (msg.what) {
    case 102: // call request
      handleInvite(msg);
      break;
    case 301: // network offline
      stateMachine.transitionTo(stateMachine.offlineState);
      break;
    case 300: // SIP stack event
      handleIncomingCall(msg);
      break;

    case 302: // network online
      break;
    case 303: // network type changed
      if (!NetworkUtils.isNetworkAvailable(stateMachine.context)) {
        stateMachine.transitionTo(stateMachine.offlineState);
      }
      break;
    case 104:
    case 103:
      break;
    case 105:
      // Message 105 goes straight to regState.
      stateMachine.transitionTo(stateMachine.regState);
      break;
    default:
      stateMachine.logError("IdleState", "Error! unhandled message" + msg);
      return false;
    }
    return true;
  }

  void handleInvite(Message msg) {
    // obtainMessage carries over only obj, with arg1 and arg2 left at 0, so inviteState reads the
    // request solely from obj.
    Message m =  stateMachine.obtainMessage(203, msg.obj);
    stateMachine.deferMessage(m);
    stateMachine.transitionTo(stateMachine.inviteState);
  }

  void handleIncomingCall(Message msg) {
    switch (msg.arg1) {
    case 1:
      Message m = stateMachine.obtainMessage(202, msg.obj);
      stateMachine.deferMessage(m);
      stateMachine.transitionTo(stateMachine.incomingState);
      break;
    default:
      break;
    }

  }
}
