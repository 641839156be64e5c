package net.ot24.et;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt compiles reach Robolectric, under the numbers the code names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

	@Test
	public void builtResourcesKeepTheNumbersTheCodeUses() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(2131296831, net.ot24.et.sqtlib.R.id.setting_new_msg_remind);
		assertEquals("setting_new_msg_remind", context.getResources().getResourceEntryName(2131296831));
		assertEquals(net.ot24.etcall.R.string.app_name, net.ot24.et.zhongletong.R.string.app_name);
		assertEquals("网络电话", context.getString(net.ot24.et.sqtlib.R.string.app_name));
	}
}
