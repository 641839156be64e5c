/*
 * Plays looping hold music through a MediaPlayer on the voice-call stream, and a ringback tone
 * through a separately held tone player. specialDevice is fixed at construction and turns every
 * hold-music method into a no-op, with isHoldMusicStopped then reporting true. The player is
 * created lazily in startHoldMusic and released and nulled in stopHoldMusic, so each start after a
 * stop builds a fresh player.
 */
package net.ot24.voip;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Field;

public class CallAudio {
  Context              context;
  boolean              specialDevice =                  false;
  MediaPlayer          player;

  net.ot24.util.TonePlayer ringer;

  boolean isSpecialDevice() {
    // hold music is skipped on this device
    return ("hwp6-t00".equals(Build.DEVICE));
  }

  public CallAudio(Context c) {
    context = c;

    specialDevice = isSpecialDevice();
  }

  public void startHoldMusic() {
    if (specialDevice) {
      return;
    }

    if (player == null) {
      player = new MediaPlayer();
    }

    // Any failure, such as a missing R$raw class or voip_hold field, is printed and swallowed,
    // which leaves the player created but not started.
    try {
      // the hold music resource id is looked up from the app's R class
      Class<?> clazz = Class.forName(context.getPackageName() + ".R$raw");
      Field field = clazz.getField("voip_hold");
      int rid = field.getInt(field);
      String d = "android.resource://" + context.getPackageName() + "/" + rid;
      player.setDataSource(context, Uri.parse(d));
      player.setVolume(1.0f, 1.0f);
      player.setAudioStreamType(android.media.AudioManager.STREAM_VOICE_CALL);
      player.setLooping(true);
      player.prepare();
      player.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stopHoldMusic() {
    if (specialDevice) {
      return;
    }

    if (player != null) {
      if (player.isPlaying()) {
        player.stop();
      }
      // Nulling the player after release lets the next startHoldMusic create a new one and makes
      // isHoldMusicStopped report true.
      player.reset();
      player.release();
      player = null;
    }
  }

  public boolean isHoldMusicStopped() {
    if (specialDevice) {
      return true;
    }

    if (player == null || (!player.isPlaying())) {
      return true;
    }
    return false;
  }

  /**
   * CallTimerCallback calls this only after isHoldMusicStopped returned false, so a player exists
   * at that point.
   */
  public int getPlaybackPosition() {
    return player.getCurrentPosition();
  }

  public void startRingback() {
    if (ringer == null) {
      ringer = new net.ot24.util.TonePlayer(context);
    }
    ringer.start();
  }

  public void stopRingback() {
    if (ringer != null && ringer.isPlaying()) {
      ringer.stop();
    }
  }
}
