package com.brareto.network.model;

import y.c_2;

import z.a_2;

public abstract class NetDatabase extends c_2 {

    // 数据库版本迁移：1 -> 2
    public static final a_2 MIGRATION_1_2 = new a_2(1, 2) {
    };

    // 数据库版本迁移：2 -> 3
    public static final a_2 MIGRATION_2_3 = new a_2(2, 3) {
    };

}
