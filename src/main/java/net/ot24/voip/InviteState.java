/*
 * Runs outgoing-call setup. Entry prepares the RTP session and starts hold music, then the
 * deferred 203 from idleState triggers sendInvite, which binds a local RTP port and sends a SIP
 * invite built from the request and profile. SIP events then decide the outcome: arg1 5 connects,
 * arg1 6 hangs up, arg1 7 with status 3, 4 or 8 may move to connectedState, and arg1 31 with 180
 * or 183 goes to handleResponse. Network loss or a hang-up request ends in hangState.
 */
package net.ot24.voip;

import android.os.Message;

import net.ot24.et.compression.NetworkUtils;
import net.ot24.et.utils.StringUtils;
import net.ot24.sip.SofiaException;

class InviteState extends net.ot24.util.State {

  final VoipFsm      stateMachine;
  /**
   * This flag is set when the response text starts with 209, and exit uses it to decide whether
   * hold music that is still playing gets stopped.
   */
  boolean            earlyMedia = false;

  InviteState(VoipFsm s) {
    stateMachine = s;
  }

  @Override
  public void enter() {
    stateMachine.log("InviteState", "enter");
    earlyMedia = false;
    stateMachine.rtpSession.prepare();
    stateMachine.callAudio.startHoldMusic();
  }

  @Override
  public void exit() {
    stateMachine.log("InviteState", "exit");
    // Hold music still playing without early media is not stopped here, so it continues into the
    // next state.
    if (!stateMachine.callAudio.isHoldMusicStopped() && earlyMedia) {
      stateMachine.callAudio.stopHoldMusic();
    }
  }

  @Override
  public boolean processMessage(Message msg) {
    stateMachine.log("InviteState", "processMessage:" + msg);
    switch (msg.what) {
    case 203: // send the invite
      sendInvite(msg);
      break;
    case 300: // SIP stack event
      handleCallEvent(msg);
      break;
    case 301: // network offline
      stateMachine.transitionTo(stateMachine.hangState);
      break;
    case 104: // hang up
      hangUp();
      break;
    case 302: // network online
      break;
    case 303: // network type changed
      if (!NetworkUtils.isNetworkAvailable(stateMachine.context)) {
        stateMachine.transitionTo(stateMachine.hangState);
      }
      break;
    case 102:
    case 103:
    case 105:
      // ignore this kind message
      break;
    default:
      stateMachine.logError("InviteState", "Error! unhandled message" + msg);
      return false;
    }
    return true;
  }

  void sendInvite(Message msg) {
    int port = stateMachine.rtpSession.bindLocalPort(stateMachine.context);
    // bindLocalPort reports failure as zero or a negative value, and either case ends the attempt
    // before any SIP traffic is sent.
    if (port <= 0) {
      stateMachine.log("cannot bind local port:" + port);
      stateMachine.transitionTo(stateMachine.hangState);
    } else {
      InviteRequest req = (InviteRequest) msg.obj;
      if(req==null || StringUtils.isEmpty(req.number)) {
        stateMachine.log("invite req is null or req.num is empty");
        stateMachine.transitionTo(stateMachine.hangState);
        return;
      }
      String callerid = req.callerId;
      // When no caller id is given, the stack receives the literal string "null".
      if (callerid == null) {
        callerid = "null";
      }
      // Example: number 1234 with profile host h gives sip:1234@h, and the SDP template is
      // formatted with the bound port.
      String target = String.format("sip:%s@%s", req.number, stateMachine.profile.host);
      String sdp = String.format(VoipConfig.getInstance(stateMachine.context).getSdpTemplate(), port);
      stateMachine.log("invite to:" + target + " sdp:" + sdp);
      try {
        stateMachine.sofia.invite(target, sdp, callerid);
      } catch (SofiaException e) {
        stateMachine.logException(e);
        stateMachine.transitionTo(stateMachine.hangState);
      }
    }
  }

  void handleCallEvent(Message msg) {
    switch (msg.arg1) {
    case 7:
      handleCallStatus(msg);
      break;
    case 5:
      stateMachine.callAudio.stopHoldMusic();
      stateMachine.onCallConnected();
      stateMachine.transitionTo(stateMachine.connectedState);
      break;
    case 6:
      stateMachine.transitionTo(stateMachine.hangState);
      break;
    case 31:
      if (msg.arg2 == 180 || msg.arg2 == 183) {
        handleResponse(msg);
      }
      break;
    default:
      break;
    }
  }

  void handleCallStatus(Message msg) {
    int status = msg.arg2;
    switch (status) {
    case 3:
      stateMachine.onCallProceeding();
      if (stateMachine.isCallEstablished(msg)) {
        stateMachine.transitionTo(stateMachine.connectedState);
      }
      break;
    case 4:
    case 8:
      // An established call with status 4 or 8 has its message deferred, so connectedState
      // processes that same message after entering.
      if (stateMachine.isCallEstablished(msg)) {
        stateMachine.deferMessage(msg);
        stateMachine.transitionTo(stateMachine.connectedState);
      }
    default:
      break;
    }
  }

  void hangUp() {
    try {
      stateMachine.sofia.hangup();
    } catch (SofiaException e) {
      stateMachine.logException(e);
    }
    stateMachine.transitionTo(stateMachine.hangState);
  }

  /**
   * A null response text is treated as empty, which stops hold music. Example: "209..." stops hold
   * music and sets earlyMedia, while "200..." keeps the music playing. In every case the text is
   * then passed to onInviteResponse.
   */
  void handleResponse(Message msg) {
    String xresp = (String) msg.obj;
    stateMachine.log("InviteState", "X-Example-Resp:" + xresp);
    if(xresp==null) {
      xresp="";
    }
    if (!xresp.startsWith("200")) {
      stateMachine.callAudio.stopHoldMusic();
    }

    if (xresp.startsWith("209")) {
      earlyMedia = true;
    }

    stateMachine.onInviteResponse(xresp);
  }
}
