package net.ot24.et.robo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** TabHost.TabSpec's own code under Robolectric (see {@link RealTabHost}). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
