/*
 * Marks a field as an ordinary stored column, read at runtime; column names the column it maps to.
 */
package net.ot24.et.db.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 普通列；没有 @Id 或 @Property 的字段不存入数据库
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {
	public String column();
}
