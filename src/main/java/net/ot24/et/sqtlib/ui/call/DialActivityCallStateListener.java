package net.ot24.et.sqtlib.ui.call;

import net.ot24.et.logic.request.SimpleListener;

/**
 * Tracks whether user info has been fetched; the title is refreshed only when the fetch succeeds.
 */
class DialActivityCallStateListener
    implements SimpleListener
  {
    final DialActivity activity;

    DialActivityCallStateListener( DialActivity paramDialActivity )
    {
        this.activity = paramDialActivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onComplete()
    {
        this.activity.hasUserInfo = true;
        this.activity.refreshTitle();
    }

    @Override
    public void onError( String paramString1, String paramString2, String paramString3 )
    {
        // On error the title is not refreshed, so it keeps its current text.
        this.activity.hasUserInfo = false;
    }
  }
