// Stand-in for LitePal's org.litepal.LitePal (library not served): the static entry points the app
// calls, on Android's SQLite through org.litepal.crud.LitePalStore. Written from the callers.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;

public class LitePal {

    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    /** Switches all later calls to the given database and makes the tables of its registered classes. */
    public static void use(LitePalDB litePalDB) {
        LitePalStore.use(litePalDB.dbName, litePalDB.version, litePalDB.classNames);
    }

    /** conditions[0] is the SQL where clause with ? placeholders, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows of the model's table that match the optional conditions; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }

    /** Saves (inserts or updates) every model in one transaction. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        LitePalStore.saveAll(collection);
    }
}
