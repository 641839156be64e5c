package net.ot24.et.utils;

/**
 * 字段相关操作方法
 */
public final class FieldUtils {
    /**
     * 判断类中是否有属性
     * @param cls 类
     * @param name 属性名称
     * @return
     */
	public static final boolean hasField(Class<?> cls, String name) {
		// These checks run only when assertions are enabled.
		assert (cls != null);
		assert (name != null);
		assert (name.length() > 0);

		boolean result = true;
		try {
			// A SecurityException is taken to mean the field may exist, so the result stays true.
			cls.getField(name);
		} catch (final SecurityException e) {
			// 无权访问该切该属性存在
			 
		} catch (final NoSuchFieldException e) {
			result = false;
		}
		return result;
	}

	private FieldUtils() {
	}
}
