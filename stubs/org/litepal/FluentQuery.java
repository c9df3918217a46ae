// Stand-in for LitePal's org.litepal.FluentQuery (library not served): where(...).order(...).find /
// findFirst, as the app calls them. Values are always bound as SQL parameters.
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** e.g. "createTime desc" */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.query(modelClass, conditions, orderBy, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalStore.query(modelClass, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
