package com.brareto.network.model;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class NetDatabase extends RoomDatabase {

    // 数据库版本迁移：1 -> 2
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The tables are unchanged between these versions.
        }
    };

    // 数据库版本迁移：2 -> 3
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The tables are unchanged between these versions.
        }
    };

}
