/*
 * Lazily creates one Handler bound to the main looper and hands out that same instance on later
 * calls.
 */
package app.diagnostics.crash.core.runtime;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static volatile Handler handler;

    /**
     * A Handler on the main looper.
     */
    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
