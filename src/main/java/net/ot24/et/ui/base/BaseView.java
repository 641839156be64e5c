/*
 * AlertDialog base with a protected constructor taking a context and theme resource, plus a
 * Handler for subclasses; show only calls AlertDialog's show.
 */
package net.ot24.et.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

public class BaseView extends AlertDialog{

    protected  BaseView(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 供子类使用的Handler
     */
    Handler handler = new Handler();

    @Override
    public void show() {
        super.show();
    }


}
