package com.brareto.photosprite.stats;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mpaas_groguard = 0x7f07010c;
        public static final int yw_1222 = 0x7f070173;
    }
}
