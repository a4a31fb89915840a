// Stand-in for LitePal 2.0 (org.litepal:core), not served here: the static entry point. The
// database, its version and the model classes come from assets/litepal.xml.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.Database;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Database.init(context);
    }

    public static SQLiteDatabase getDatabase() {
        return Database.get();
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = Database.query(modelClass, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return Database.query(modelClass, null, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return Database.query(modelClass, where.append(')').toString(), args, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Database.get().delete(Database.table(modelClass), Database.where(conditions), Database.args(conditions));
    }

    /** LitePal's conditions (a where clause, then its arguments) for a following find(Class). */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
