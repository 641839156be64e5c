/*
 * On entry it stops hold music, drops any pending 205, releases the RTP session and schedules 204
 * two seconds later. Either that timer or an ended-call SIP event (arg1 6) moves the machine to
 * idleState. Network messages are deferred so they are handled after that transition.
 */
package net.ot24.voip;

import android.os.Message;

//this state exists mainly for a delay after hanging up
class HangState  extends net.ot24.util.State{
  final VoipFsm stateMachine;
  HangState(VoipFsm s) {
    stateMachine =s;
  }

  @Override
  public void enter() {
    stateMachine.log("HangState", "enter");
    stateMachine.callAudio.stopHoldMusic();
    // Without this removal, a stop request scheduled by CallTimerCallback could arrive in this
    // state and fall into the default branch.
    stateMachine.removeMessages(205);
    stateMachine.rtpSession.release();
    stateMachine.sendMessageDelayed(204, 2000L);
  }

  @Override
  public void exit() {
    stateMachine.log("HangState", "exit");
    // Removing 204 keeps an early exit through arg1 6 from leaving a stale timer that would reach
    // the next state.
    stateMachine.removeMessages(204);
    stateMachine.onHangupDone();
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("HangState", "processMessage:"+msg);
    switch(msg.what){
    case 300: // SIP stack event
      handleHangEvent(msg);
      break;
    case 204: // hang delay elapsed
      goToIdle();
      break;
    case 301:
    case 302:
    case 303:
      stateMachine.deferMessage(msg);//defer net message handle
      break;
    case 102:
    case 104:
    case 103:
    case 105:
      // ignore this kind message
      break;
    default:
      stateMachine.logError("HangState", "Error! unhandled message" + msg);
      return false;
    }
    return true;
  }
  
  void goToIdle() {
    stateMachine.transitionTo(stateMachine.idleState);
  }
  
  void handleHangEvent(Message msg) {
    switch(msg.arg1) {
    case 6:
      goToIdle();
      break;
    default:
      break;
    }
  }
}
