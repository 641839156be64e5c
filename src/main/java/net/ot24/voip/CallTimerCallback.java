package net.ot24.voip;

// schedules the hold music to stop once at least five seconds of it have played
class CallTimerCallback implements RtpListener {
  final CallingState callingState;

  CallTimerCallback(CallingState s) {
    callingState = s;
  }

  @Override
  public void onEvent() {
    // Playback position is read only while music plays, since getPlaybackPosition needs a live
    // player.
    if (!callingState.stateMachine.callAudio.isHoldMusicStopped()) {
      int remain_mills=0;
      int pos = callingState.stateMachine.callAudio.getPlaybackPosition();
      if(pos<5000) {
        remain_mills=5000-pos;
      }
      // Delay is never under 1000 ms; for example pos 1500 gives 3500 ms, pos 4500 gives 1000 ms.
      int delay=1000;
      if(remain_mills>1000) {
        delay=remain_mills;
      }
      callingState.stateMachine.sendMessageDelayed(205, delay);
    }
  }
}
