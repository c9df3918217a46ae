// Part of the LitePal stand-in (org.litepal, library not served); no counterpart in the library.
// It maps model classes to SQLite tables by reflection: one table per class (its simple name), an
// "id" primary key, one column per non-static, non-transient field of a plain type (numbers,
// boolean, char, String, Date). Tables are made on first use and gain the columns of fields added
// later. Rows are read back into new objects through their no-arg constructor.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LitePalStore {

    private static Context context;
    private static String dbName = "litepal";
    private static int dbVersion = 1;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> readyTables = new HashSet<>();

    private LitePalStore() {
    }

    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static synchronized void use(String name, int version, List<String> classNames) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        readyTables.clear();
        dbName = name;
        dbVersion = version;
        for (String className : classNames) {
            try {
                table(Class.forName(className));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("LitePal: no model class " + className, e);
            }
        }
    }

    public static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        String table = table(modelClass);
        List<Field> fields = fields(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = db().query(table, null, selection(conditions), selectionArgs(conditions), null, null, orderBy, limit)) {
            int idIndex = c.getColumnIndexOrThrow("id");
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field f : fields) {
                    read(c, model, f);
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = c.getLong(idIndex);
                }
                result.add(model);
            }
        }
        return result;
    }

    public static synchronized int delete(Class<?> modelClass, String[] conditions) {
        return db().delete(table(modelClass), selection(conditions), selectionArgs(conditions));
    }

    public static synchronized void saveAll(Collection<? extends LitePalSupport> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (LitePalSupport model : models) {
                save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the object's row when it has one, else inserts it and keeps the new row id. */
    static synchronized void save(LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = new ContentValues();
        for (Field f : fields(model.getClass())) {
            write(values, model, f);
        }
        SQLiteDatabase db = db();
        if (model.baseObjId > 0
                && db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
            return;
        }
        model.baseObjId = db.insertOrThrow(table, null, values);
    }

    private static SQLiteDatabase db() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (helper == null) {
            String file = dbName.endsWith(".db") ? dbName : dbName + ".db";
            helper = new SQLiteOpenHelper(context, file, null, dbVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are made per model class on first use
                }

                // Columns are only ever added, on the first use of a class whatever the version,
                // and are never dropped or retyped. LitePal upgrades its tables when the version
                // rises and drops the columns of removed fields.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // tables keep their rows; new fields become new columns on first use
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Makes the model's table (and any missing column) once per database; returns its name. */
    private static String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (readyTables.contains(modelClass)) {
            return table;
        }
        SQLiteDatabase db = db();
        List<Field> fields = fields(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : fields) {
            if (!columns.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        readyTables.add(modelClass);
        return table;
    }

    /** Stored fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                // A field named id is skipped, so it is never written or read back, and only
                // baseObjId gets the row id, while LitePal fills such a field with the row id.
                // Fields of other types, such as byte[], collections or other models, are left out
                // without notice, while LitePal stores byte[] as a blob and maps collections and
                // associations to tables of their own.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static void write(ContentValues values, Object model, Field f) {
        String name = f.getName();
        Object v;
        try {
            v = f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof Boolean) {
            values.put(name, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(name, ((Date) v).getTime());
        } else if (v instanceof Float || v instanceof Double) {
            values.put(name, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(name, ((Number) v).longValue());
        } else {
            values.put(name, v.toString());
        }
    }

    private static void read(Cursor c, Object model, Field f) {
        int i = c.getColumnIndex(f.getName());
        if (i < 0) {
            return;
        }
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(model, null);
                }
            } else if (t == int.class || t == Integer.class) {
                f.set(model, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(model, c.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(model, c.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                f.set(model, (byte) c.getInt(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(model, c.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(model, c.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(model, c.getDouble(i));
            } else if (t == Date.class) {
                f.set(model, new Date(c.getLong(i)));
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                if (!s.isEmpty()) {
                    f.set(model, s.charAt(0));
                }
            } else {
                f.set(model, c.getString(i));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: " + modelClass.getName() + " needs a no-arg constructor", e);
        }
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] selectionArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
