/*
 * Runnable that, when run, asks the dial screen to show the call feedback prompt.
 */
package net.ot24.et.sqtlib.ui.call;

class DialActivityRefreshTask
    implements Runnable
  {
    final DialActivity activity;

    DialActivityRefreshTask( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {

        this.activity.showCallFeedback();
    }
  }
