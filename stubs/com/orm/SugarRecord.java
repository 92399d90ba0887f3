/*
 * Stand-in for Sugar ORM's record (see SugarApp): each subclass is a table named after the class,
 * with an ID key and one column for each of its own fields; save, find and listAll run on
 * Android's SQLite.
 */
package com.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SugarRecord {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Inserts the record, or updates its row once it has an id; returns the id. */
    public long save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) {
            id = db.insertOrThrow(tableName(getClass()), null, values);
        } else {
            values.put("ID", id);
            db.replaceOrThrow(tableName(getClass()), null, values);
        }
        return id;
    }

    public static <T extends SugarRecord> List<T> listAll(Class<T> type) {
        return find(type, null);
    }

    public static <T extends SugarRecord> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        SQLiteDatabase db = table(type);
        List<T> records = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(type), null, whereClause, whereArgs, null, null, "ID")) {
            while (cursor.moveToNext()) {
                T record = type.getDeclaredConstructor().newInstance();
                record.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    field.set(record, cursor.isNull(index) ? null : read(cursor, index, field.getType()));
                }
                records.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return records;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == Integer.class || type == int.class) {
            return cursor.getInt(index);
        } else if (type == Long.class || type == long.class) {
            return cursor.getLong(index);
        } else if (type == Double.class || type == double.class) {
            return cursor.getDouble(index);
        } else if (type == Float.class || type == float.class) {
            return cursor.getFloat(index);
        } else if (type == Boolean.class || type == boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return cursor.getString(index);
    }

    private static String tableName(Class<?> type) {
        // This only upper-cases the simple name, so MyRecord gives MYRECORD. Sugar ORM inserts
        // underscores at camel-case breaks (MY_RECORD) and does the same for column names, which
        // here stay as declared.
        return type.getSimpleName().toUpperCase(java.util.Locale.ROOT);
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = SugarContext.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(type)).append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            boolean whole = t == Integer.class || t == int.class || t == Long.class || t == long.class
                    || t == Boolean.class || t == boolean.class;
            boolean real = t == Double.class || t == double.class || t == Float.class || t == float.class;
            sql.append(", ").append(field.getName()).append(whole ? " INTEGER" : real ? " REAL" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
