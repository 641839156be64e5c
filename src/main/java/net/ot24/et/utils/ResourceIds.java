/*
 * Looks up generated resource ids by name through reflection on the app's nested R classes. init
 * must run first: it loads each R$ class for the context's package name. A class that fails to
 * load prints its stack trace, and its field stays null. The getters then delegate to lookupId.
 */
package net.ot24.et.utils;

import android.content.Context;

public class ResourceIds {

	static Class stringClass;
	static Class styleClass;
	static Class layoutClass;
	static Class idClass;
	static Class drawableClass;
	static Class rawClass;
	static Class animClass;

	public static int getStringId(String id) {
		return lookupId(stringClass, id);
	}

	public static int getLayoutId(String id) {
		return lookupId(layoutClass, id);
	}

	public static int getStyleId(String id) {
		return lookupId(styleClass, id);
	}

	public static int getViewId(String id) {
		return lookupId(idClass, id);
	}

	public static int getDrawableId(String id) {
		return lookupId(drawableClass, id);
	}

	/**
	 * 根据R文件的包名进行初始化
	 * 
	 * @param context 用于获取应用的包名
	 */
	public static void init(Context context) {
		try {
			stringClass = Class.forName(context.getPackageName() + ".R$string");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			styleClass = Class.forName(context.getPackageName() + ".R$style");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			layoutClass = Class.forName(context.getPackageName() + ".R$layout");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			idClass = Class.forName(context.getPackageName() + ".R$id");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			drawableClass = Class.forName(context.getPackageName()
					+ ".R$drawable");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			rawClass = Class.forName(context.getPackageName() + ".R$raw");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			animClass = Class.forName(context.getPackageName() + ".R$anim");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static int lookupId(Class resourceClass, String id) {
		// A null class means init was not called, or that R class failed to load.
		if (resourceClass == null) {
			throw new IllegalArgumentException("\u8bf7\u5148\u8c03\u7528Et.init(),\u4ee5\u4fbf\u521d\u59cb\u5316EtR");
		}
		try {
			// Field.getInt ignores its object argument for static fields such as R constants, so
			// passing id is harmless. Any reflection failure, including an unknown name, becomes
			// an IllegalArgumentException naming the class and field.
			return resourceClass.getField(id).getInt(id);
		} catch (Exception e) {
			throw new IllegalArgumentException("\u6ca1\u6709\u8fd9\u4e2a\u5c5e\u6027"
					+ resourceClass.getName() + "." + id);
		}
	}
}
