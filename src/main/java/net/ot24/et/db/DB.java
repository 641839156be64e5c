/*
 * Maps annotated entity classes to SQLite tables and implements DataAccess over them. entity reads
 * a class's annotations once into a shared description. open makes sure the table and its columns
 * exist before each use. values and set convert between fields and columns on the way in and out.
 * Instances are kept one per database name, so all callers of a name share one SQLiteOpenHelper
 * and one record of checked tables.
 */
package net.ot24.et.db;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;
import net.ot24.et.db.annotation.sqlite.Transient;
import net.ot24.et.policy.DataAccess;

/**
 * 按注解存取实体的 SQLite 数据库：@Table 给表名，@Id / @Property 给列名，其它字段和 @Transient 字段不存。
 * 表在第一次用到时按实体类建立，实体新加的列那时补上。日期存为毫秒数，布尔值存为 'true' / 'false'，
 * 枚举存为名字。调用者给的 where / orderBy / limit 是 SQL 片段，原样使用。
 */
public class DB implements DataAccess {

	private static final String DEFAULT_NAME = "EtDb";

	// 每个数据库名一个实例
	private static final HashMap<String, DB> instances = new HashMap<String, DB>();

	/**
	 * Entity descriptions are per class and shared by every database, since they depend only on
	 * annotations.
	 */
	private static final HashMap<Class<?>, Entity> entities = new HashMap<Class<?>, Entity>();

	private final SQLiteOpenHelper helper;

	// 本实例已建立或检查过的表
	private final HashSet<String> checkedTables = new HashSet<String>();

	/**
	 * updateListener: every caller passes null and nothing here reads it, so it is a plain Object.
	 */
	public static DB getInstance(Context context, int version, Object updateListener) {
		return getInstance(context, DEFAULT_NAME, version, updateListener);
	}

	/**
	 * Synchronized so that concurrent first calls for a name create only one instance. version
	 * counts only on the first call for a name.
	 */
	public static synchronized DB getInstance(Context context, String dbName, int version, Object updateListener) {
		DB db = instances.get(dbName);
		if (db == null) {
			db = new DB(context, dbName, version);
			instances.put(dbName, db);
		}
		return db;
	}

	private DB(Context context, String dbName, int version) {
		// Both callbacks are empty because checkTable creates and extends tables when they are
		// first used; a version change only triggers the empty onUpgrade.
		helper = new SQLiteOpenHelper(context, dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// 表在第一次用到时检查，缺的列那时补上
			}
		};
	}

	/** 一个实体类的表名、主键和其它列 */
	private static class Entity {
		String table;
		String idColumn;
		Field id;
		// int / long 主键自增
		boolean autoId;
		Map<String, Field> columns = new LinkedHashMap<String, Field>();
	}

	private static synchronized Entity entity(Class<?> c) {
		Entity e = entities.get(c);
		if (e == null) {
			e = new Entity();
			// Every entity class must carry @Table; getAnnotation returns null otherwise, and this
			// line throws.
			e.table = c.getAnnotation(Table.class).name();
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Transient.class)) {
					continue;
				}
				Id id = f.getAnnotation(Id.class);
				Property p = f.getAnnotation(Property.class);
				if (id != null) {
					e.idColumn = id.column();
					e.id = f;
					Class<?> t = f.getType();
					// Only int and long ids are numbered by SQLite; any other id type becomes a
					// TEXT key filled from the object.
					e.autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
				} else if (p != null) {
					e.columns.put(p.column(), f);
				} else {
					// Fields with neither annotation are skipped before setAccessible, so they are
					// neither stored nor read.
					continue;
				}
				f.setAccessible(true);
			}
			entities.put(c, e);
		}
		return e;
	}

	private static String sqlType(Class<?> t) {
		// Dates are stored as millisecond INTEGERs; booleans, enums and Strings fall through to
		// TEXT.
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == Date.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class) {
			return "REAL";
		}
		return "TEXT";
	}

	private SQLiteDatabase open(Class<?> c) {
		SQLiteDatabase db = helper.getWritableDatabase();
		checkTable(db, entity(c));
		return db;
	}

	private synchronized void checkTable(SQLiteDatabase db, Entity e) {
		// Each table is checked once per instance; after that, open costs only the
		// getWritableDatabase call.
		if (checkedTables.contains(e.table)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(e.table).append(" (")
				.append(e.idColumn).append(e.autoId ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
		for (Map.Entry<String, Field> col : e.columns.entrySet()) {
			sql.append(", ").append(col.getKey()).append(' ').append(sqlType(col.getValue().getType()));
		}
		db.execSQL(sql.append(')').toString());
		// 表已存在时，实体新加的字段补成新列
		HashSet<String> have = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + e.table + ")", null);
		while (cursor.moveToNext()) {
			have.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		// Columns are only ever added: a removed field keeps its column, and a changed field type
		// keeps the old column type.
		for (Map.Entry<String, Field> col : e.columns.entrySet()) {
			if (!have.contains(col.getKey())) {
				db.execSQL("ALTER TABLE " + e.table + " ADD COLUMN " + col.getKey() + " "
						+ sqlType(col.getValue().getType()));
			}
		}
		checkedTables.add(e.table);
	}

	private static Object get(Field f, Object obj) {
		try {
			return f.get(obj);
		} catch (IllegalAccessException ex) {
			throw new RuntimeException(ex);
		}
	}

	private static void put(ContentValues values, String column, Object v) {
		if (v == null) {
			values.putNull(column);
		} else if (v instanceof Date) {
			values.put(column, ((Date) v).getTime());
		} else if (v instanceof Enum) {
			values.put(column, ((Enum<?>) v).name());
		} else if (v instanceof Double) {
			values.put(column, (Double) v);
		} else if (v instanceof Integer || v instanceof Long) {
			// Integer and Long both go in as long; Boolean and any other type fall through to
			// toString().
			values.put(column, ((Number) v).longValue());
		} else {
			// String，布尔值存为 'true' / 'false'
			values.put(column, v.toString());
		}
	}

	private static ContentValues values(Entity e, Object obj) {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, Field> col : e.columns.entrySet()) {
			put(values, col.getKey(), get(col.getValue(), obj));
		}
		return values;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object read(Cursor cursor, int i, Class<?> t) {
		if (t == int.class || t == Integer.class) {
			return cursor.getInt(i);
		} else if (t == long.class || t == Long.class) {
			return cursor.getLong(i);
		} else if (t == double.class || t == Double.class) {
			return cursor.getDouble(i);
		} else if (t == boolean.class || t == Boolean.class) {
			// Any text other than 'true' (case ignored) reads back as false.
			return Boolean.valueOf(cursor.getString(i));
		} else if (t == Date.class) {
			return new Date(cursor.getLong(i));
		} else if (t.isEnum()) {
			// The stored name must match a constant of the enum, or valueOf throws
			// IllegalArgumentException.
			return Enum.valueOf((Class) t, cursor.getString(i));
		}
		return cursor.getString(i);
	}

	private static void set(Field f, Object obj, Cursor cursor, String column) throws IllegalAccessException {
		int i = cursor.getColumnIndex(column);
		// A column the cursor lacks leaves the field at whatever the no-arg constructor set.
		if (i < 0) {
			return;
		}
		if (!cursor.isNull(i)) {
			f.set(obj, read(cursor, i, f.getType()));
		} else if (!f.getType().isPrimitive()) {
			f.set(obj, null);
		}
	}

	private <T> List<T> query(Class<T> c, String where, String[] args, String orderBy, String limit) {
		Entity e = entity(c);
		// The null projection reads every column, so set looks up each field's column by name.
		Cursor cursor = open(c).query(e.table, null, where, args, null, null, orderBy, limit);
		List<T> list = new ArrayList<T>();
		try {
			// Entities need a no-arg constructor, and a private one is allowed; reflection
			// failures surface as RuntimeException.
			Constructor<T> ctor = c.getDeclaredConstructor();
			ctor.setAccessible(true);
			while (cursor.moveToNext()) {
				T obj = ctor.newInstance();
				set(e.id, obj, cursor, e.idColumn);
				for (Map.Entry<String, Field> col : e.columns.entrySet()) {
					set(col.getValue(), obj, cursor, col.getKey());
				}
				list.add(obj);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			// The cursor is closed even when building an object fails.
			cursor.close();
		}
		return list;
	}

	/**
	 * 插入一行；int / long 主键由数据库给出并写回对象，String 主键用对象里的值。
	 */
	@Override
	public void save(Object obj) {
		Entity e = entity(obj.getClass());
		ContentValues values = values(e, obj);
		// With an auto id, the id column is left out, so SQLite assigns the next number. Every
		// save therefore inserts a new row, even if the object already had an id.
		if (!e.autoId) {
			put(values, e.idColumn, get(e.id, obj));
		}
		long rowId = open(obj.getClass()).insert(e.table, null, values);
		// insert returns -1 when the row could not be written, and the object's id is then left as
		// it was.
		if (e.autoId && rowId != -1) {
			try {
				Class<?> t = e.id.getType();
				if (t == int.class || t == Integer.class) {
					e.id.set(obj, Integer.valueOf((int) rowId));
				} else {
					e.id.set(obj, Long.valueOf(rowId));
				}
			} catch (IllegalAccessException ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	@Override
	public void update(Object obj) {
		Entity e = entity(obj.getClass());
		// Rewrites every mapped column of the row whose id matches. The id is bound as a string,
		// which SQLite's INTEGER column affinity converts back when comparing.
		open(obj.getClass()).update(e.table, values(e, obj), e.idColumn + "=?",
				new String[] { String.valueOf(get(e.id, obj)) });
	}

	@Override
	public void deleteById(Class<?> entityClass, Object id) {
		Entity e = entity(entityClass);
		open(entityClass).delete(e.table, e.idColumn + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * null 或 "" 删除全部。
	 */
	@Override
	public void deleteByWhere(Class<?> entityClass, String strWhere) {
		open(entityClass).delete(entity(entityClass).table, strWhere, null);
	}

	@Override
	public void delete(Object obj) {
		// Deletes by the object's id value only, so its other field values do not matter.
		deleteById(obj.getClass(), get(entity(obj.getClass()).id, obj));
	}

	@Override
	public <T> T findById(Object id, Class<T> entityClass) {
		List<T> list = query(entityClass, entity(entityClass).idColumn + "=?", new String[] { String.valueOf(id) },
				null, null);
		// The id is the primary key, so at most one row matches; the result is null when none
		// does.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public <T> List<T> findAll(Class<T> entityClass) {
		return query(entityClass, null, null, null, null);
	}

	@Override
	public <T> List<T> findAllByWhere(Class<T> entityClass, String strWhere) {
		return query(entityClass, strWhere, null, null, null);
	}

	@Override
	public <T> List<T> findAllByWhere(Class<T> entityClass, String strWhere, String orderBy) {
		return query(entityClass, strWhere, null, orderBy, null);
	}

	@Override
	public <T> List<T> findAllByWhere(Class<T> entityClass, String strWhere, String orderBy, String limit) {
		return query(entityClass, strWhere, null, orderBy, limit);
	}

	@Override
	public void execSQL(Class entityClass, String sql) {
		// The entity class only selects which table is created or checked first; the SQL itself
		// runs unchanged.
		open(entityClass).execSQL(sql);
	}

}
