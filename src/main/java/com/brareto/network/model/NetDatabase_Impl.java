/*
 * Sets up the Room open helper for a cache database at schema version 3 with three tables:
 * LinkETag, FileMd5 and FileLength. The delegate creates, drops and validates those tables, and
 * the column and table helpers build the schema that validation expects. Once the database is
 * open, onOpen keeps its handle and starts the invalidation tracker, which watches the same three
 * tables. clearAllTables empties every table in one transaction and leaves the schema in place.
 */
package com.brareto.network.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NetDatabase_Impl extends NetDatabase {

    /**
     * RoomOpenHelper compares this hash with the one stored in the database file to detect a
     * schema that differs from the one written here.
     */
    private static final String IDENTITY_HASH = "6c1f2b9e0d3a4c5b8e7f6a1d2c3b4a59";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 3 is the schema version; when an older file is opened, Room looks for migrations that
        // lead up to this number and then runs onValidateSchema.
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each table is keyed by its text column, which is NOT NULL. IF NOT EXISTS lets a
                // repeat call pass without error.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LinkETag` (`url` TEXT NOT NULL, `eTag` TEXT, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FileMd5` (`path` TEXT NOT NULL, `md5` TEXT, PRIMARY KEY(`path`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FileLength` (`url` TEXT NOT NULL, `length` INTEGER NOT NULL, PRIMARY KEY(`url`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Must name the same tables as createAllTables; a table left out would survive a
                // destructive rebuild.
                db.execSQL("DROP TABLE IF EXISTS `LinkETag`");
                db.execSQL("DROP TABLE IF EXISTS `FileMd5`");
                db.execSQL("DROP TABLE IF EXISTS `FileLength`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open handle for the base class, then starts change tracking on it.
                // Tracking needs an open database, so it starts here.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Checked after migrations and on a file without Room's identity: each table as createAllTables makes it.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column mirrors the DDL above: the key column is NOT NULL at primary key
                // position 1, the others sit at position 0. eTag and md5 may be null, length may
                // not.
                final TableInfo[] expected = {
                        table("LinkETag", column("url", "TEXT", true, 1), column("eTag", "TEXT", false, 0)),
                        table("FileMd5", column("path", "TEXT", true, 1), column("md5", "TEXT", false, 0)),
                        table("FileLength", column("url", "TEXT", true, 1), column("length", "INTEGER", true, 0))
                };
                for (TableInfo info : expected) {
                    final TableInfo existing = TableInfo.read(db, info.name);
                    // The first table that differs stops the check, and the message shows the
                    // expected and found schemas side by side.
                    if (!info.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, info.name + "\n Expected:\n" + info + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The helper opens the file named in the configuration, and the RoomOpenHelper callback
        // passes create, upgrade and open events to the delegate.
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
        // No default value is expected for any column.
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
    }

    private static TableInfo table(String name, TableInfo.Column... columns) {
        // Columns are keyed by name, so their order does not matter; a repeated name would keep
        // only the last column.
        final HashMap<String, TableInfo.Column> map = new HashMap<String, TableInfo.Column>(columns.length);
        for (TableInfo.Column column : columns) {
            map.put(column.name, column);
        }
        return new TableInfo(name, map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {

        final HashMap<String, String> shadowTables = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);

        // There are no shadow or view tables, so observers hear only of changes to these three
        // tables.
        return new InvalidationTracker(this, shadowTables, viewTables, "LinkETag", "FileMd5", "FileLength");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed. The three DELETEs run
        // in one transaction, and endTransaction in finally rolls it back if
        // setTransactionSuccessful was not reached.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `LinkETag`");
            db.execSQL("DELETE FROM `FileMd5`");
            db.execSQL("DELETE FROM `FileLength`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
