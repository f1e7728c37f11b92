package com.litesuits.orm.db.model;

import android.database.Cursor;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LiteOrm's EntityTable: the table of an entity class. Its columns are the class's
 * (and superclasses') instance fields of a primitive, boxed, String or byte[] type, named by
 * {@link Column} or else by the field; the table is named by {@link Table} or else by the class.
 */
public final class EntityTable {
    private static final Set<Class<?>> TYPES = new HashSet<Class<?>>(Arrays.<Class<?>>asList(
            String.class, byte[].class, boolean.class, Boolean.class, int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, byte.class, Byte.class, float.class,
            Float.class, double.class, Double.class, char.class, Character.class));

    public final Class<?> claxx;
    public final String name;
    /** The @PrimaryKey column, or null when the class has none. */
    public final Property key;
    public final AssignType assign;
    /** Every column, the key first. */
    public final List<Property> properties = new ArrayList<Property>();

    public EntityTable(Class<?> claxx) {
        this.claxx = claxx;
        Table table = claxx.getAnnotation(Table.class);
        name = table != null ? table.value() : claxx.getName().replace('.', '_');
        Property keyProperty = null;
        AssignType keyAssign = null;
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // A field of any type outside TYPES is skipped here and gets no column, unlike
                // LiteOrm, which stores a Serializable field of another type as a BLOB.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || !TYPES.contains(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                Column column = field.getAnnotation(Column.class);
                Property property = new Property(column != null ? column.value() : field.getName(), field);
                PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                if (primaryKey != null && keyProperty == null) {
                    keyProperty = property;
                    keyAssign = primaryKey.value();
                    properties.add(0, property);
                } else {
                    properties.add(property);
                }
            }
        }
        key = keyProperty;
        assign = keyAssign;
    }

    /** The column named so, or null. */
    public Property property(String column) {
        for (Property property : properties) {
            if (property.column.equals(column)) return property;
        }
        return null;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (Property property : properties) {
            if (property != properties.get(0)) sql.append(", ");
            sql.append(property.column).append(' ');
            if (property == key && assign == AssignType.AUTO_INCREMENT) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(property.sqlType()).append(property == key ? " PRIMARY KEY" : "");
            }
        }
        return sql.append(')').toString();
    }

    /** The values to bind for every column of the entity; an unset AUTO_INCREMENT key binds null. */
    public Object[] values(Object entity) {
        Object[] values = new Object[properties.size()];
        for (int i = 0; i < values.length; i++) {
            Property property = properties.get(i);
            values[i] = property.get(entity);
            if (property == key && assign == AssignType.AUTO_INCREMENT
                    && (values[i] == null || ((Number) values[i]).longValue() == 0)) {
                values[i] = null;
            }
        }
        return values;
    }

    /** Writes the id SQLite gave a new row into an AUTO_INCREMENT key. */
    public void setId(Object entity, long id) {
        if (key == null || assign != AssignType.AUTO_INCREMENT || id == -1) return;
        Class<?> type = key.field.getType();
        Object value = type == int.class || type == Integer.class ? Integer.valueOf((int) id)
                : type == short.class || type == Short.class ? Short.valueOf((short) id)
                : type == byte.class || type == Byte.class ? Byte.valueOf((byte) id) : Long.valueOf(id);
        try {
            key.field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One column: its name and the field it maps. */
    public static final class Property {
        public final String column;
        public final Field field;

        Property(String column, Field field) {
            this.column = column;
            this.field = field;
        }

        String sqlType() {
            Class<?> type = field.getType();
            if (type == String.class || type == char.class || type == Character.class) return "TEXT";
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
            return type == byte[].class ? "BLOB" : "INTEGER";
        }

        /** The field's value as SQLite stores it (booleans as 1/0, chars as text). */
        public Object get(Object entity) {
            try {
                Object value = field.get(entity);
                if (value instanceof Boolean) return (Boolean) value ? 1L : 0L;
                return value instanceof Character ? value.toString() : value;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Sets the field from the cursor's column i. */
        public void set(Object entity, Cursor cursor, int i) throws IllegalAccessException {
            Class<?> type = field.getType();
            if (cursor.isNull(i)) {
                if (!type.isPrimitive()) field.set(entity, null);
                return;
            }
            Object value;
            if (type == String.class) value = cursor.getString(i);
            else if (type == int.class || type == Integer.class) value = cursor.getInt(i);
            else if (type == long.class || type == Long.class) value = cursor.getLong(i);
            else if (type == boolean.class || type == Boolean.class) value = cursor.getInt(i) != 0;
            else if (type == float.class || type == Float.class) value = cursor.getFloat(i);
            else if (type == double.class || type == Double.class) value = cursor.getDouble(i);
            else if (type == short.class || type == Short.class) value = cursor.getShort(i);
            else if (type == byte.class || type == Byte.class) value = (byte) cursor.getInt(i);
            else if (type == char.class || type == Character.class) value = cursor.getString(i).charAt(0);
            else value = cursor.getBlob(i);
            field.set(entity, value);
        }
    }
}
