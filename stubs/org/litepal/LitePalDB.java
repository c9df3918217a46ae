// Stand-in for LitePal's org.litepal.LitePalDB (library not served): names a database, its version
// and the model classes registered in it. Written from the callers in cn.vellavex.ttlib.db.DbHelper.
package org.litepal;

import java.util.ArrayList;
import java.util.List;

public class LitePalDB {

    final String dbName;
    final int version;
    final List<String> classNames = new ArrayList<>();

    public LitePalDB(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    /** Registers a model class by its fully qualified name; its table is made when the database is used. */
    public void addClassName(String className) {
        classNames.add(className);
    }
}
