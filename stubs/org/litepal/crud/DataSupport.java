// Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is not served by any registry):
// a small object store on Android's SQLite, database "live.db" opened with LitePalApplication's context.
// One table per entity class (its simple name) with "id integer primary key autoincrement" and one
// typed column per non-static primitive, boxed or String field; other field types are not stored.
// A field named id of a stored type is no column: a long or int one gets the row id. Tables are made
// on first use, and columns for fields an entity gained are added. Conditions are {sql, args...},
// passed to SQLite as a where clause with bound arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

	/**
	 * Fixed here; LitePal takes the database name, version and mapped classes from litepal.xml,
	 * which this stub never reads.
	 */
	static final String DB_NAME = "live.db";

	private static SQLiteDatabase db;
	private static Context dbContext;
	private static final Set<Class<?>> tables = new HashSet<Class<?>>();

	/** Row id once this object was saved or found; 0 before. */
	private long baseObjId;

	/** Inserts this object, or updates its row when it came from the database and the row is still there. */
	public boolean save() {
		try {
			SQLiteDatabase d = open(getClass());
			ContentValues values = new ContentValues();
			for (Field f : fields(getClass())) {
				if (!isId(f)) {
					put(values, quote(f.getName()), f.get(this));
				}
			}
			if (baseObjId > 0 && d.update(quote(table(getClass())), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
				return true;
			}
			long id = d.insert(quote(table(getClass())), "id", values);
			if (id == -1) {
				return false;
			}
			baseObjId = id;
			for (Field f : fields(getClass())) {
				if (isId(f)) {
					setId(f, this, id);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		return open(modelClass).delete(quote(table(modelClass)), whereOf(conditions), argsOf(conditions));
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return find(modelClass, null, null);
	}

	/** Writes the given column values into every row the conditions select. */
	public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
		ContentValues quoted = new ContentValues();
		for (String key : values.keySet()) {
			quoted.putObject(quote(key), values.get(key));
		}
		return open(modelClass).update(quote(table(modelClass)), quoted, whereOf(conditions), argsOf(conditions));
	}

	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	static <T> List<T> find(Class<T> modelClass, String[] conditions, String order) {
		List<T> list = new ArrayList<T>();
		Cursor c = open(modelClass).query(quote(table(modelClass)), null, whereOf(conditions), argsOf(conditions), null, null, order);
		try {
			List<Field> fields = fields(modelClass);
			Constructor<T> ctor = modelClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			while (c.moveToNext()) {
				T item = ctor.newInstance();
				long id = c.getLong(c.getColumnIndexOrThrow("id"));
				((DataSupport) item).baseObjId = id;
				for (Field f : fields) {
					if (isId(f)) {
						setId(f, item, id);
					} else {
						int i = c.getColumnIndex(f.getName());
						if (i >= 0 && !c.isNull(i)) {
							f.set(item, read(c, i, f.getType()));
						}
					}
				}
				list.add(item);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private static synchronized SQLiteDatabase open(Class<?> modelClass) {
		Context context = LitePalApplication.getContext();
		if (db == null || !db.isOpen() || dbContext != context) {
			if (db != null) {
				db.close();
			}
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			dbContext = context;
			tables.clear();
		}
		if (tables.add(modelClass)) {
			String t = quote(table(modelClass));
			db.execSQL("create table if not exists " + t + " (id integer primary key autoincrement)");
			Set<String> columns = new HashSet<String>();
			Cursor c = db.rawQuery("pragma table_info(" + t + ")", null);
			while (c.moveToNext()) {
				columns.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
			}
			c.close();
			for (Field f : fields(modelClass)) {
				if (!isId(f) && !columns.contains(f.getName().toLowerCase())) {
					db.execSQL("alter table " + t + " add column " + quote(f.getName()) + " " + sqlType(f.getType()));
				}
			}
		}
		return db;
	}

	private static String table(Class<?> modelClass) {
		return modelClass.getSimpleName();
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	private static String whereOf(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	private static String[] argsOf(String[] conditions) {
		return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	private static boolean isId(Field f) {
		return f.getName().equalsIgnoreCase("id");
	}

	/** The stored fields of the class and its superclasses below DataSupport. */
	private static List<Field> fields(Class<?> modelClass) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && sqlType(f.getType()) != null) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	private static String sqlType(Class<?> t) {
		if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
				|| t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
			return "integer";
		}
		if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
			return "real";
		}
		if (t == String.class || t == char.class || t == Character.class) {
			return "text";
		}
		return null;
	}

	private static void put(ContentValues values, String column, Object v) {
		if (v == null) {
			values.putNull(column);
		} else if (v instanceof Boolean) {
			values.put(column, (Boolean) v ? 1 : 0);
		} else if (v instanceof Character) {
			values.put(column, v.toString());
		} else {
			values.putObject(column, v);
		}
	}

	private static Object read(Cursor c, int i, Class<?> t) {
		if (t == int.class || t == Integer.class) return c.getInt(i);
		if (t == long.class || t == Long.class) return c.getLong(i);
		if (t == short.class || t == Short.class) return c.getShort(i);
		if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
		if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
		if (t == float.class || t == Float.class) return c.getFloat(i);
		if (t == double.class || t == Double.class) return c.getDouble(i);
		if (t == char.class || t == Character.class) return c.getString(i).isEmpty() ? '\0' : c.getString(i).charAt(0);
		return c.getString(i);
	}

	/** A long or int id field gets the row id; an id field of another type stays as it is. */
	private static void setId(Field f, Object target, long id) throws IllegalAccessException {
		if (f.getType() == long.class || f.getType() == Long.class) {
			f.set(target, id);
		} else if (f.getType() == int.class || f.getType() == Integer.class) {
			f.set(target, (int) id);
		}
	}
}
