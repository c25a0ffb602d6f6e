/*
 * Writes a failed crash-report step's throwable to logcat at error level under one tag.
 */
package app.diagnostics.crash.core;

import android.util.Log;

public class ErrorLogger {
    private static final String TAG = "CrashReport";

    public static void log(Throwable throwable) {
        Log.e(TAG, "crash report failed", throwable);
    }
}
