package net.ot24.et.ui.base;

import android.app.Service;

/**
 * Base of the app's services, as BaseActivity is of its screens.
 */
public abstract class BaseService extends Service {
}
