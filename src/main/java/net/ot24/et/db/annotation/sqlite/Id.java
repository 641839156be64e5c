/*
 * Marks a field as the primary key of a table mapping read at runtime; column gives its column
 * name.
 */
package net.ot24.et.db.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键列；int/long 类型的主键自增，由数据库在保存时赋值，String 类型的主键由调用者给出
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
	public String column();
}
