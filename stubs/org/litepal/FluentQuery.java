// Stand-in for LitePal 2.0 (org.litepal:core), not served here: the query built by
// LitePal.where(conditions), run by find(Class).
package org.litepal;

import org.litepal.crud.Database;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Database.query(modelClass, Database.where(conditions), Database.args(conditions), null);
    }
}
