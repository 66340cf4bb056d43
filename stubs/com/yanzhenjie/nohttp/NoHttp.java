// Stand-in for NoHttp (com.yanzhenjie.nohttp): written from the app's callers, not the real library.
// The app only initializes it; the stand-in records the application context.
package com.yanzhenjie.nohttp;

import android.content.Context;

public final class NoHttp {

    private static Context context;

    private NoHttp() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
