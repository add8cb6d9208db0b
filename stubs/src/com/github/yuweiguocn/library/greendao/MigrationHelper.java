// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper, not served): keeps the rows of the given DAOs' tables across a drop and recreate of the schema.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MigrationHelper {
    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!exists(db, table)) continue;
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            saved.add(table);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            String temp = table + "_TEMP";
            Set<String> old = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null)) {
                while (c.moveToNext()) old.add(c.getString(c.getColumnIndex("name")));
            }
            StringBuilder cols = new StringBuilder(), values = new StringBuilder();
            try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (c.moveToNext()) {
                    String name = c.getString(c.getColumnIndex("name"));
                    String value = "\"" + name + "\"";
                    if (!old.contains(name)) {
                        if (c.getInt(c.getColumnIndex("notnull")) == 0 || !c.isNull(c.getColumnIndex("dflt_value"))) continue;
                        value = c.getString(c.getColumnIndex("type")).toUpperCase().matches(".*(INT|REAL).*") ? "0" : "''";
                    }
                    cols.append(cols.length() > 0 ? "," : "").append('"').append(name).append('"');
                    values.append(values.length() > 0 ? "," : "").append(value);
                }
            }
            if (cols.length() > 0) {
                db.execSQL("INSERT OR REPLACE INTO \"" + table + "\" (" + cols + ") SELECT " + values + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean exists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }
}
