/*
 * Checks that NetDatabase opens at schema version 3 with its three tables, and that a version-1
 * file upgrades through both migrations. openOld writes a version-1 file directly with the
 * platform SQLite API, inserts one LinkETag row and closes it. It then returns a Room builder over
 * that file, so the migrations run only when a test first asks for the writable database. The
 * migration test passes two FileLength layouts through openOld: one with a length column, whose
 * LinkETag row must survive, and one without it, which must make the open throw an
 * IllegalStateException naming that table.
 */
package com.brareto.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetDatabaseTest {
    @Test
    public void opensWithItsTables() {
        // When net.db does not yet exist, Room creates the version-3 schema directly, so the
        // migrations listed here are not run in this case.
        NetDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), NetDatabase.class, "net.db")
                .addMigrations(NetDatabase.MIGRATION_1_2, NetDatabase.MIGRATION_2_3)
                .build();
        // Opening is lazy: this call is what creates or migrates the file.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        List<String> tables = new ArrayList<>();
        // Lists user tables in name order and skips android_ prefixed platform tables such as
        // android_metadata, so the expected list is stable.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? ORDER BY name",
                new Object[]{"table", "android_%"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // room_master_table holds Room's identity hash, written when Room opens the file, so it
        // appears alongside the three entity tables.
        assertEquals(List.of("FileLength", "FileMd5", "LinkETag", "room_master_table"), tables);
        // The file reports the database's declared version, which is also where the migration
        // chain 1→2→3 ends.
        assertEquals(3, db.getVersion());
        database.close();
    }

    /** A version-1 file as the app wrote it, with one row; fileLength gives the FileLength table's columns. */
    private static NetDatabase openOld(String name, String fileLength) {
        Application app = RuntimeEnvironment.getApplication();
        // The plain platform API leaves the file as an older install would: the entity tables
        // only, with none of Room's bookkeeping.
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE `LinkETag` (`url` TEXT NOT NULL, `eTag` TEXT, PRIMARY KEY(`url`))");
        old.execSQL("CREATE TABLE `FileMd5` (`path` TEXT NOT NULL, `md5` TEXT, PRIMARY KEY(`path`))");
        old.execSQL("CREATE TABLE `FileLength` (" + fileLength + ")");
        old.execSQL("INSERT INTO `LinkETag` VALUES (?, ?)", new Object[]{"https://a.example/x", "W/1"});
        // Version 1 makes Room run MIGRATION_1_2 and then MIGRATION_2_3 on the next open.
        old.setVersion(1);
        old.close();
        // Nothing is opened here; the migrations run on the test's first getWritableDatabase call.
        return Room.databaseBuilder(app, NetDatabase.class, name)
                .addMigrations(NetDatabase.MIGRATION_1_2, NetDatabase.MIGRATION_2_3)
                .build();
    }

    @Test
    public void migratesAVersionOneFileAndKeepsItsRowsButRefusesOtherTables() {
        // With url and length columns, the migrated schema passes Room's validation and the open
        // succeeds.
        NetDatabase database = openOld("old.db", "`url` TEXT NOT NULL, `length` INTEGER NOT NULL, PRIMARY KEY(`url`)");
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        assertEquals(3, db.getVersion());
        // The row inserted by openOld must still be readable after both migrations.
        try (Cursor cursor = db.query("SELECT eTag FROM LinkETag WHERE url = ?", new Object[]{"https://a.example/x"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("W/1", cursor.getString(0));
        }
        database.close();

        // The same version-1 file, except that FileLength lacks the length column.
        NetDatabase other = openOld("other.db", "`url` TEXT NOT NULL, PRIMARY KEY(`url`)");
        // Room validates the migrated tables on open and throws when one differs from the expected
        // schema; the message must name FileLength.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> other.getOpenHelper().getWritableDatabase());
        assertTrue(e.getMessage(), e.getMessage().contains("FileLength"));
    }
}
