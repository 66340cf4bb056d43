package com.brareto.network.model;

import static org.junit.Assert.assertEquals;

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
        NetDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), NetDatabase.class, "net.db")
                .addMigrations(NetDatabase.MIGRATION_1_2, NetDatabase.MIGRATION_2_3)
                .build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? ORDER BY name",
                new Object[]{"table", "android_%"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        assertEquals(List.of("FileLength", "FileMd5", "LinkETag", "room_master_table"), tables);
        assertEquals(3, db.getVersion());
        database.close();
    }
}
