/*
 * Every public call first opens or reuses one database for the current application context and
 * creates the model's table if absent; rows then map to fields by column name through reflection.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal's DataSupport: a small store on Android's SQLite. Each saved class is a
 * table named after it, with an id and one column for each of its String and number fields; all
 * values go in as parameters.
 */
public class DataSupport {
    private static SQLiteDatabase db;
    private static Context dbContext;
    private transient long baseObjId;

    /**
     * Unlike LitePal, where save on an object already saved updates its row, this stub always
     * inserts a new row, even for an object loaded by find.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        for (Field field : fields(getClass())) {
            try {
                Object value = field.get(this);
                if (value != null) {
                    values.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        baseObjId = database(getClass()).insert(table(getClass()), null, values);
        return baseObjId != -1;
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass, "id desc limit 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, "id");
    }

    /**
     * conditions: a where clause, then its arguments; none deletes every row.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), where(conditions), arguments(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(table(modelClass), values, where(conditions), arguments(conditions));
    }

    private static <T> List<T> find(Class<T> modelClass, String orderBy) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = database(modelClass).query(table(modelClass), null, null, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(field.getType(), cursor.getString(index)));
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Class<?> type, String value) {
        if (type == int.class || type == Integer.class) return Integer.valueOf(value);
        if (type == long.class || type == Long.class) return Long.valueOf(value);
        if (type == double.class || type == Double.class) return Double.valueOf(value);
        if (type == float.class || type == Float.class) return Float.valueOf(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(value);
        return value;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        if (conditions.length < 2) return null;
        String[] arguments = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, arguments, 0, arguments.length);
        return arguments;
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (db == null || dbContext != context) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbContext = context;
        }
        // The table is built from the fields only when it does not exist and is never altered, so
        // a field without a column stays unsaved; LitePal instead builds and upgrades tables from
        // its litepal.xml mapping.
        StringBuilder sql = new StringBuilder("create table if not exists " + table(modelClass) + " (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " text" : " numeric");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
