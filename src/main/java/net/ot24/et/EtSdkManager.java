/*
 * Keeps the SDK's shared collaborators in public static fields. init builds the SDK's own parts
 * from a Context, then the app's setters and registerServices put in its providers, and every
 * other class reads the fields directly. Most members depend on init having run first, because
 * they read strings through ResourceIds and the Context that DeviceUtils holds.
 */
package net.ot24.et;

import android.content.Context;

import java.util.Map;

import net.ot24.et.call.DialInterceptor;
import net.ot24.et.db.SDB;
import net.ot24.et.db.Settings;
import net.ot24.et.log.AppLogger;
import net.ot24.et.log.FileLogger;
import net.ot24.et.policy.ChatStore;
import net.ot24.et.policy.DataAccess;
import net.ot24.et.policy.Logger;
import net.ot24.et.policy.Module;
import net.ot24.et.policy.PageNavigator;
import net.ot24.et.policy.TargetDispatcher;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseRegistry;
import net.ot24.et.ui.dialog.DialogFactory;
import net.ot24.et.utils.DeviceIdProvider;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

/**
 * The SDK's service locator: the app hands in its providers once at start-up, and every screen and
 * service reads them here.
 */
public class EtSdkManager {

	/** Event and log tracking (the provider the app sets). */
	public static Logger deviceInfoProvider;

	/** The dialog queue. */
	public static PageNavigator dialogManager;

	/** The app's database. */
	public static DataAccess messageHandler;

	/** The contact store. */
	public static ChatStore sdkCallback;

	/** The app's module: its main page, call service and navigation hooks. */
	public static Module upgradeListener;

	public static ActivityStack activityStack = ActivityStack.getInstance();

	/** Places the calls the user dials. */
	public static TargetDispatcher accountManager;

	public static FileLogger fileLogger;

	/** Small serialized values kept in files (static methods, reached through this field too). */
	public static SDB database = new SDB();

	/**
	 * Sets up the SDK's own parts; must run before the setters below.
	 */
	public static void init(Context context) {
		// The Context is stored first, because registerServices and the string getters below read
		// it back from DeviceUtils.
		DeviceUtils.setContext(context);
		Settings.init(context);
		// ResourceIds must be ready before the next line, which resolves config_channel by name
		// through it.
		ResourceIds.init(context);
		SdkConfig.channelId = context.getString(ResourceIds.getStringId("config_channel"));
		SdkConfig.defaultValue = DeviceIdProvider.getDeviceId();
		dialogManager = DialogFactory.getInstance();
		accountManager = DialInterceptor.getInstance(context);
		fileLogger = FileLogger.getInstance();
		// the SDK's logger, until the app sets its own (setDeviceInfoProvider)
		deviceInfoProvider = AppLogger.getInstance(context);
	}

	public static void setSdkCallback(Module module) {
		upgradeListener = module;
	}

	public static void setMessageHandler(DataAccess dataAccess) {
		messageHandler = dataAccess;
	}

	public static void setDeviceInfoProvider(Logger logger) {
		deviceInfoProvider = logger;
	}

	public static void setContactProvider(ChatStore store) {
		sdkCallback = store;
	}

	/** Routes: each SDK screen (key) to the app's screen that replaces it (a Class or an Intent). */
	public static void registerServices(Map<Class, Object> routes) {
		// Uses the Context stored by init, so init must run before routes are registered.
		BaseRegistry.getInstance().init(DeviceUtils.getContext(), routes);
	}

	/** The channel on which the debug tools answer. */
	public static String getDebugChannel() {
		// Like getServerUrl, this looks the string up by resource name each time, so it needs init
		// to have run.
		return DeviceUtils.getContext().getString(ResourceIds.getStringId("config_debug_activity_channel"));
	}

	/** The app's API server. */
	public static String getServerUrl() {
		return DeviceUtils.getContext().getString(ResourceIds.getStringId("config_baseUrl"));
	}

	/** The app's main screen. */
	public static Class getContainerActivity() {
		// Requires setSdkCallback to have run first; until then upgradeListener is null and this
		// call throws NullPointerException.
		return upgradeListener.getPageClass();
	}
}
