/*
 * Waits for connectivity to return. A call request (102) is deferred and followed by idleState
 * only when the network is available; otherwise it is consumed and dropped. Messages 105 and 303
 * lead to regState when the network is available. Messages 301, 103 and 104 are consumed with no
 * effect.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;

class OfflineState extends net.ot24.util.State {
  final VoipFsm stateMachine;

  OfflineState(VoipFsm s) {
    stateMachine = s;
  }

  @Override
  public void enter() {
    stateMachine.log("OfflineState", "enter");
  }

  @Override
  public void exit() {
    stateMachine.log("OfflineState", "exit");
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("OfflineState", "processMessage:" + msg);
    switch (msg.what) {
    case 102: {
        if (NetworkUtils.isNetworkAvailable(stateMachine.context)) {
          // Deferring before the transition keeps the original message, so idleState rewraps it
          // and starts the invite with the same obj.
          stateMachine.deferMessage(msg);// defer
          stateMachine.transitionTo(stateMachine.idleState);
        }
      }
      break;
    case 105: {
        if (NetworkUtils.isNetworkAvailable(stateMachine.context)) {
          stateMachine.transitionTo(stateMachine.regState);
        }
      }
      break;
    case 302: // network online
      // Goes to regState on any online event, without checking isOnline again.
      stateMachine.transitionTo(stateMachine.regState);
      break;
    case 303: { // network type changed
        if (NetworkUtils.isNetworkAvailable(stateMachine.context)) {
          stateMachine.transitionTo(stateMachine.regState);
        }
      }
      break;
    case 301:
    case 103:
    case 104:
      break;
    default:
      stateMachine.logError("OffState", "Error! unhandled message" + msg);
      return false;
    }
    return true;
  }
}
