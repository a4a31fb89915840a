// Stand-in for LitePal 2.0 (org.litepal:core), not served here: the base class of the stored
// models. save() inserts a new bean and updates one read from or saved to the database;
// saveOrUpdate and updateAll take LitePal's conditions (a where clause, then its arguments).
package org.litepal.crud;

import android.content.ContentValues;

import java.util.List;

public class LitePalSupport {
    long baseObjId;

    public boolean save() {
        ContentValues values = Database.values(this, false);
        String table = Database.table(getClass());
        if (baseObjId > 0) {
            Database.get().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = Database.get().insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Writes every field to the rows matching the conditions; saves the bean when none match. */
    public boolean saveOrUpdate(String... conditions) {
        List<? extends LitePalSupport> rows = conditions == null || conditions.length == 0 ? null
                : Database.query(getClass(), Database.where(conditions), Database.args(conditions), null);
        if (rows == null || rows.isEmpty()) {
            return save();
        }
        for (LitePalSupport row : rows) {
            baseObjId = row.baseObjId;
            save();
        }
        return true;
    }

    /** Writes the fields that differ from a new bean's to every row matching the conditions. */
    public int updateAll(String... conditions) {
        ContentValues values = Database.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return Database.get().update(Database.table(getClass()), values, Database.where(conditions), Database.args(conditions));
    }
}
