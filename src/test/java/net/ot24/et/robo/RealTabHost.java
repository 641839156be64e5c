package net.ot24.et.robo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric: the built-in shadow keeps the tabs in a list and
 * never shows a tab's content, so a tab screen (an ActivityGroup's child) is never started. Use it
 * with {@link RealTabSpec} and {@link NoSdkSandbox}: @Config(shadows = {RealTabHost.class,
 * RealTabSpec.class, NoSdkSandbox.class}).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
