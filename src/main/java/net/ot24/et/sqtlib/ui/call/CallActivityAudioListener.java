/*
 * Click handler that switches the owning call screen to audio-only media by passing
 * MediaType.audio to its setMediaType method.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.logic.call.service.MediaType;

class CallActivityAudioListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityAudioListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        this.activity.setMediaType( MediaType.audio );
    }
  }
