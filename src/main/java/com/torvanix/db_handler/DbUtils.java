/*
 * Static helpers that map annotated entity classes onto SQLite tables by reflection.
 * parseTableName and parseFields read the DbTable and DbField annotations and find public getters
 * and setters. createTable and checkTableField build DDL from field types through
 * getDbTypeFromField. getContentValues and parseWhereConditions read values through getters for
 * writes and for where arguments, parseWhereSection builds the placeholder clause, and
 * setEntityValue copies cursor columns back through setters. Reflection failures on a field are
 * printed, and only that field is skipped.
 */
package com.torvanix.db_handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class DbUtils {
    public static void checkTableField(SQLiteDatabase db, String tableName, HashMap<String, Field> fields) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("select * from ");
        sqlBuilder.append(tableName);
        // "limit 0" returns the column names without reading any row.
        sqlBuilder.append(" limit 0");
        String sql = sqlBuilder.toString();
        try (Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null)
                : NBSSQLiteInstrumentation.rawQuery(db, sql, null)) {
            HashSet<String> columns = new HashSet<>();
            Collections.addAll(columns, cursor.getColumnNames());

            List<String> toAdds = new LinkedList<>();
            // Compares mapped names with existing columns so fields added to an entity later
            // become new columns; columns are never dropped or retyped. As in createTable, fields
            // whose type has no SQLite mapping get no column.
            for (Map.Entry<String, Field> entry : fields.entrySet()) {
                String name = entry.getKey();
                if (!columns.contains(name) && getDbTypeFromField(entry.getValue()) != null) {
                    toAdds.add(name);
                }
            }
            for (String toAdd : toAdds) {
                // The builder is reused for each statement. For example, a missing Integer field
                // age gives "alter table User add age integer".
                sqlBuilder.setLength(0);
                sqlBuilder.append("alter table ");
                sqlBuilder.append(tableName);
                sqlBuilder.append(" add ");
                sqlBuilder.append(toAdd);
                sqlBuilder.append(' ');
                sqlBuilder.append(getDbTypeFromField(fields.get(toAdd)));
                String addSql = sqlBuilder.toString();
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(addSql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, addSql);
                }
            }
        } catch (Exception e) {
            // adding missing columns is best effort; errors are ignored
        }
    }

    /**
     * Builds "create table if not exists T(a integer,b text)" from every field with an SQLite
     * type, and fields without one, such as a Date, get no column. No primary key or constraints
     * are declared.
     */
    public static void createTable(SQLiteDatabase db, String tableName, HashMap<String, Field> fields) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table if not exists ");
        sqlBuilder.append(tableName);
        sqlBuilder.append("(");
        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            Field field = entry.getValue();
            String name = entry.getKey();
            String dbType = getDbTypeFromField(field);
            if (dbType != null) {
                sqlBuilder.append(name);
                sqlBuilder.append(' ');
                sqlBuilder.append(dbType);
                sqlBuilder.append(',');
            }
        }
        // Drops the comma left after the last column.
        if (sqlBuilder.charAt(sqlBuilder.length() - 1) == ',') {
            sqlBuilder.deleteCharAt(sqlBuilder.length() - 1);
        }
        sqlBuilder.append(")");
        String sql = sqlBuilder.toString();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * Returns one entry per getter whose value is non-null and of a supported class. Keys are
     * column names, not field names.
     */
    public static <T> ContentValues getContentValues(HashMap<String, Method> getMethodMaps, T entity) {
        ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, Method> entry : getMethodMaps.entrySet()) {
            insertToContentValues(contentValues, entry.getKey(), entry.getValue(), entity);
        }
        return contentValues;
    }

    /**
     * Maps a field's Java type to an SQLite storage type: floating types become real, boolean and
     * the integral types other than byte become integer, char and String become text, and byte
     * becomes blob. Any other class, arrays included, returns null, and callers then give that
     * field no column.
     */
    public static String getDbTypeFromField(Field field) {
        Class<?> aClass = field.getType();
        if (aClass.isPrimitive()) {
            switch (aClass.getName()) {
                case "double":
                case "float":
                    return "real";
                case "boolean":
                case "short":
                case "long":
                case "int":
                    return "integer";
                case "char":
                    return "text";
                case "byte":
                    return "blob";
                default:
                    break;
            }
        } else {
            if (aClass == String.class || aClass == Character.class) {
                return "text";
            } else if (aClass == Integer.class || aClass == Long.class || aClass == Boolean.class || aClass == Short.class) {
                return "integer";
            } else if (aClass == Float.class || aClass == Double.class) {
                return "real";
            } else if (aClass == Byte.class) {
                return "blob";
            }
        }
        return null;
    }

    /**
     * Builds the accessor name from the field name: a boolean field isOpen gives Open, and any
     * other name is capitalized, so count gives Count. A primitive boolean then looks up isOpen(),
     * and everything else getOpen() or getCount(), Boolean-typed fields included. getMethod finds
     * only public methods, inherited ones too.
     */
    private static Method getFieldGetMethod(Class<?> clazz, Field field) {
        try {
            String name = field.getName();
            String methodName;
            if (isBooleanType(field) && name.startsWith("is")) {
                methodName = name.substring(2);
            } else {
                methodName = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            }
            return isBooleanPrimitiveType(field) ? clazz.getMethod("is" + methodName) : clazz.getMethod("get" + methodName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same name rule as the getter, so isOpen looks for setOpen. The parameter type must
     * equal the field type exactly, so setCount(Integer) is not found for an int field.
     */
    private static Method getFieldSetMethod(Class<?> clazz, Field field) {
        try {
            String name = field.getName();
            String methodName;
            if (isBooleanType(field) && name.startsWith("is")) {
                methodName = name.substring(2);
            } else {
                methodName = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            }
            return clazz.getMethod("set" + methodName, field.getType());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static <T> void insertToContentValues(ContentValues contentValues, String key, Method getMethod, T entity) {
        try {
            Object value = getMethod.invoke(entity);
            // A null value leaves the key out, so an insert leaves the column to its default and
            // an update leaves it unchanged.
            if (value == null) {
                return;
            }
            Class<?> returnType = value.getClass();
            if (returnType.isPrimitive()) {
                String typeName = returnType.getName();
                switch (typeName) {
                    case "int":
                        contentValues.put(key, (Integer) value);
                        break;
                    case "short":
                        contentValues.put(key, (Short) value);
                        break;
                    case "float":
                        contentValues.put(key, (Float) value);
                        break;
                    case "double":
                        contentValues.put(key, (Double) value);
                        break;
                    case "char":
                        contentValues.put(key, value.toString());
                        break;
                    case "byte":
                        contentValues.put(key, (Byte) value);
                        break;
                    case "long":
                        contentValues.put(key, (Long) value);
                        break;
                    case "boolean":
                        contentValues.put(key, (Boolean) value);
                        break;
                    default:
                        break;
                }
            } else {
                // Boxed and String values are matched by exact class, and a value of any other
                // class is left out.
                if (returnType == String.class) {
                    contentValues.put(key, (String) value);
                } else if (returnType == Short.class) {
                    contentValues.put(key, (Short) value);
                } else if (returnType == Integer.class) {
                    contentValues.put(key, (Integer) value);
                } else if (returnType == Double.class) {
                    contentValues.put(key, (Double) value);
                } else if (returnType == Float.class) {
                    contentValues.put(key, (Float) value);
                } else if (returnType == Long.class) {
                    contentValues.put(key, (Long) value);
                } else if (returnType == Character.class) {
                    contentValues.put(key, value.toString());
                } else if (returnType == Byte.class) {
                    contentValues.put(key, (Byte) value);
                } else if (returnType == Boolean.class) {
                    contentValues.put(key, (Boolean) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isBooleanPrimitiveType(Field field) {
        Class<?> fieldType = field.getType();
        return fieldType.isPrimitive() && fieldType.getName().equals("boolean");
    }

    /**
     * True for primitive boolean and for any type whose simple name is Boolean.
     */
    private static boolean isBooleanType(Field field) {
        Class<?> fieldType = field.getType();
        return fieldType.isPrimitive() && fieldType.getName().equals("boolean") || fieldType.getSimpleName().equals("Boolean");
    }

    /**
     * Walks from the entity class up to Object, so annotated superclass fields are mapped too. The
     * column name is the DbField value or, when that is empty, the field name. A later put with
     * the same name replaces an earlier one, so a superclass field wins over a subclass field with
     * the same column name.
     */
    public static void parseFields(Class<?> clazz, HashMap<String, Field> fieldMap,
                                   HashMap<String, Method> getMethodMap, HashMap<String, Method> setMethodMap) {
        Class<?> current = clazz;
        while (current != Object.class) {
            Field[] declaredFields = current.getDeclaredFields();
            for (Field field : declaredFields) {
                DbField annotation = field.getAnnotation(DbField.class);
                if (annotation != null) {
                    String name;
                    if (TextUtils.isEmpty(annotation.value())) {
                        name = field.getName();
                    } else {
                        name = annotation.value();
                    }
                    fieldMap.put(name, field);
                    // Accessors are looked up on the entity class, not the declaring class, so
                    // public inherited getters resolve.
                    Method fieldGetMethod = getFieldGetMethod(clazz, field);
                    if (fieldGetMethod != null) {
                        getMethodMap.put(name, fieldGetMethod);
                    }
                    Method fieldSetMethod = getFieldSetMethod(clazz, field);
                    if (fieldSetMethod != null) {
                        setMethodMap.put(name, fieldSetMethod);
                    }
                }
            }
            current = current.getSuperclass();
        }
    }

    /**
     * Uses the DbTable value when it is non-empty, otherwise the class's simple name.
     */
    public static String parseTableName(Class<?> clazz) {
        DbTable annotation = clazz.getAnnotation(DbTable.class);
        if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
            return annotation.value();
        }
        return clazz.getSimpleName();
    }

    /**
     * Collects column names and string arguments from each getter whose declared return type is
     * not primitive and whose value is non-null, so primitive fields never act as conditions.
     * Booleans become "1" or "0" to match their stored integers, and other values use toString.
     * Example: Integer id=5, String name=null and int age=3 give fields [id] and args [5].
     */
    public static <T> String[][] parseWhereConditions(T where, HashMap<String, Method> getMethodMap) {
        int size = getMethodMap.size();
        List<String> fields = new ArrayList<>(size);
        List<String> args = new ArrayList<>(size);
        for (Map.Entry<String, Method> entry : getMethodMap.entrySet()) {
            String field = entry.getKey();
            Method getMethod = entry.getValue();
            try {
                Object o = getMethod.invoke(where);
                if (o != null && !getMethod.getReturnType().isPrimitive()) {
                    fields.add(field);
                    if (o.getClass() == Boolean.class) {
                        args.add(((boolean) o) ? "1" : "0");
                    } else {
                        args.add(o.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String[][] result = new String[2][fields.size()];
        result[0] = fields.toArray(new String[0]);
        result[1] = args.toArray(new String[0]);
        return result;
    }

    /**
     * The leading "1=1" lets every condition start with " and ", and null or empty fields give
     * just "1=1", which matches all rows. Example: [id, name] gives "1=1 and id=? and name=?".
     * Field names are inserted as given, and values go only through the ? placeholders.
     */
    public static String parseWhereSection(String[] fields) {
        StringBuilder whereSection = new StringBuilder("1=1");
        if (fields != null) {
            for (String field : fields) {
                whereSection.append(" and ");
                whereSection.append(field);
                whereSection.append("=?");
            }
        }
        return whereSection.toString();
    }

    private static <T> void setEntityFieldValue(Cursor cursor, String key, T entity,
                                                Method setMethod) throws Exception {
        // Setters found by getFieldSetMethod take exactly one parameter of the field's type, and
        // that type picks the cursor getter.
        Class<?> valueType = setMethod.getParameterTypes()[0];
        String valueTypeName = valueType.getName();
        // getColumnIndex returns -1 when the cursor has no such column.
        int columnIndex = cursor.getColumnIndex(key);
        // A NULL column, stored from a null value, gives a boxed field null again.
        if (!valueType.isPrimitive() && cursor.isNull(columnIndex)) {
            setMethod.invoke(entity, (Object) null);
        } else if ("int".equals(valueTypeName) || valueType == Integer.class) {
            setMethod.invoke(entity, cursor.getInt(columnIndex));
        } else if ("short".equals(valueTypeName) || valueType == Short.class) {
            setMethod.invoke(entity, cursor.getShort(columnIndex));
        } else if ("long".equals(valueTypeName) || valueType == Long.class) {
            setMethod.invoke(entity, cursor.getLong(columnIndex));
        } else if ("double".equals(valueTypeName) || valueType == Double.class) {
            setMethod.invoke(entity, cursor.getDouble(columnIndex));
        } else if ("float".equals(valueTypeName) || valueType == Float.class) {
            setMethod.invoke(entity, cursor.getFloat(columnIndex));
        } else if (valueType == String.class) {
            setMethod.invoke(entity, cursor.getString(columnIndex));
        } else if ("char".equals(valueTypeName) || valueType == Character.class) {
            // a char is stored as its one-letter text
            setMethod.invoke(entity, cursor.getString(columnIndex).charAt(0));
        } else if ("byte".equals(valueTypeName) || valueType == Byte.class) {
            // Bytes are read through getShort and narrowed, so a stored 300 comes back as 44.
            setMethod.invoke(entity, (byte) cursor.getShort(columnIndex));
        } else if ("boolean".equals(valueTypeName) || valueType == Boolean.class) {
            // booleans are stored as integers 1/0
            String value = cursor.getString(columnIndex);
            // Accepts "1" or any casing of "true", and "0", null or other text give false.
            setMethod.invoke(entity, "1".equals(value) || Boolean.parseBoolean(value));
        }
    }

    /**
     * Each field is set separately, so a failing field is printed and keeps its constructor value
     * while the rest are still copied.
     */
    public static <T> void setEntityValue(Cursor cursor, T entity, HashMap<String, Method> setMethodMap) {
        for (Map.Entry<String, Method> entry : setMethodMap.entrySet()) {
            try {
                setEntityFieldValue(cursor, entry.getKey(), entity, entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
