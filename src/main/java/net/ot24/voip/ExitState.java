/*
 * Acts as the terminal state. On entry it has the machine release its resources and stops the
 * ringtone, and afterwards it consumes every message without acting on it.
 */
package net.ot24.voip;

import android.os.Message;

class ExitState extends net.ot24.util.State {

  final VoipFsm      stateMachine;

  ExitState(VoipFsm s) {
    stateMachine = s;
  }

  @Override
  public void enter() {
    stateMachine.log("ExitState", "enter");
    stateMachine.releaseResources();
    stateMachine.ringtone.stop();
  }

  @Override
  public void exit() {
    stateMachine.log("ExitState", "exit");
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("ExitState", "processMessage:" + msg);
    return true;
  }
}
