package net.ot24.et.sqtlib.ui.call;

import net.ot24.et.logic.request.SimpleListener;

/**
 * Tracks whether user info has been fetched, then refreshes the title, balance and gift texts.
 */
class DialActivityCallStateListener
    implements SimpleListener
  {
    final DialActivity activity;

    DialActivityCallStateListener( DialActivity activity )
    {
        this.activity = activity;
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
        this.activity.updateBalanceText();
        this.activity.updatePackageText();
    }

    @Override
    public void onError( String code, String title, String msg )
    {
        // On error the title keeps its text; balance and gift leave "updating" for their empty texts.
        this.activity.hasUserInfo = false;
        this.activity.updateBalanceText();
        this.activity.updatePackageText();
    }
  }
