// Stand-in for LitePal 2.0 (org.litepal:core), not served here: the shared part of the small ORM
// behind LitePal and LitePalSupport. It opens the database named in assets/litepal.xml, creates one
// table per listed model (an id column plus one column per field) and maps rows to beans.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * init must run before get(), which needs the context that init stores. The first get() after init
 * reads the database name, version and mapped model classes from assets/litepal.xml, then reuses
 * one open helper until init is called again. Each table is named by the class's simple name. On
 * creation and on a version upgrade, this code only runs create table if not exists, so an
 * existing table gets no new columns, unlike LitePal, which alters its tables on upgrade. Only
 * String, int, long, boolean, float and double fields are stored, with booleans kept as 0 or 1,
 * and LitePal also maps types such as Date that fields() skips. query makes each bean with its
 * no-argument constructor and casts it to LitePalSupport to set baseObjId, so every model must
 * extend that class.
 */
public final class Database {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void init(Context ctx) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        context = ctx.getApplicationContext();
    }

    public static synchronized SQLiteDatabase get() {
        if (helper == null) {
            String name = "litepal.db";
            int version = 1;
            final List<Class<?>> models = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                        if (!name.endsWith(".db")) {
                            name = name + ".db";
                        }
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(parser.getName())) {
                        models.add(Class.forName(parser.getAttributeValue(null, "class")));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            helper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db, models);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db, models);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase db, List<Class<?>> models) {
        for (Class<?> model : models) {
            StringBuilder sql = new StringBuilder("create table if not exists ")
                    .append(table(model)).append(" (id integer primary key autoincrement");
            for (Field f : fields(model)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "text" : (t == float.class || t == double.class) ? "real" : "integer";
                sql.append(", ").append(f.getName()).append(' ').append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    public static String table(Class<?> model) {
        return model.getSimpleName();
    }

    /** The stored fields: non-static, non-transient String, int, long, boolean, float and double. */
    public static List<Field> fields(Class<?> model) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || !(t == String.class || t == int.class
                        || t == long.class || t == boolean.class || t == float.class || t == double.class)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** The bean's field values; with onlyChanged, only those that differ from a new instance's. */
    public static ContentValues values(Object bean, boolean onlyChanged) {
        try {
            Object fresh = onlyChanged ? bean.getClass().getDeclaredConstructor().newInstance() : null;
            ContentValues values = new ContentValues();
            for (Field f : fields(bean.getClass())) {
                Object v = f.get(bean);
                if (onlyChanged && (v == null ? f.get(fresh) == null : v.equals(f.get(fresh)))) {
                    continue;
                }
                String n = f.getName();
                if (v == null) {
                    values.putNull(n);
                } else if (v instanceof Boolean) {
                    values.put(n, (Boolean) v ? 1 : 0);
                } else if (v instanceof Integer) {
                    values.put(n, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(n, (Long) v);
                } else if (v instanceof Float) {
                    values.put(n, (Float) v);
                } else if (v instanceof Double) {
                    values.put(n, (Double) v);
                } else {
                    values.put(n, (String) v);
                }
            }
            return values;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of the model's table matching the where clause (null for all), in id order. */
    public static <T> List<T> query(Class<T> model, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(model);
        try (Cursor c = get().query(table(model), null, where, args, null, null, "id", limit)) {
            while (c.moveToNext()) {
                T bean = model.getDeclaredConstructor().newInstance();
                ((LitePalSupport) bean).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(bean, c.getString(i));
                    } else if (t == int.class) {
                        f.setInt(bean, c.getInt(i));
                    } else if (t == long.class) {
                        f.setLong(bean, c.getLong(i));
                    } else if (t == boolean.class) {
                        f.setBoolean(bean, c.getInt(i) != 0);
                    } else if (t == float.class) {
                        f.setFloat(bean, c.getFloat(i));
                    } else {
                        f.setDouble(bean, c.getDouble(i));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** LitePal's conditions: the where clause first, then its arguments. */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
