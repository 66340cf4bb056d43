package com.brareto.network.model;

import java.util.HashMap;
import java.util.Set;

import y.b_2;

public final class NetDatabase_Impl extends NetDatabase {

    @Override
    protected b_2 c() {

        // No shadow or view tables are registered, so both maps start with capacity zero.
        final HashMap<String, String> shadowTables = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);

        return new b_2(this, shadowTables, viewTables, "LinkETag", "FileMd5", "FileLength");
    }
}
