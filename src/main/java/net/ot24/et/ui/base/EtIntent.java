/*
 * Intent whose content is a copy of BaseRegistry.intentFor(cls), so a route registered for cls
 * replaces it.
 */
package net.ot24.et.ui.base;

import android.content.Context;
import android.content.Intent;

public class EtIntent   extends Intent{


    public EtIntent(Context context, Class<?> cls) {
        super(BaseRegistry.getInstance().intentFor(cls));
    }
}
