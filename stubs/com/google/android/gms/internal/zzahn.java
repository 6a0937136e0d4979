// Stand-in for the Play services internal helper zzahn, written for this project; not the
// library's code. Only runOnUiThread, which the app calls.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class zzahn {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private zzahn() {
    }

    /** Runs the task now when on the main thread, otherwise posts it to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
