/*
 * Schedules crash reporting on the main handler, with an optional delay. startDelayed does nothing
 * when the context's package differs from the app environment's, but schedules anyway if that
 * check throws. When run, it reports using parameters built from the context, and then dispatches
 * the pending tasks.
 */
package crash.upload;

import app.diagnostics.AppEnvironment;
import app.diagnostics.crash.core.ErrorLogger;
import app.diagnostics.crash.core.ReportParams;
import app.diagnostics.crash.core.dispatch.TaskDispatcher;
import app.diagnostics.crash.core.runtime.CrashReporter;
import app.diagnostics.crash.core.runtime.MainHandler;

import android.content.Context;

public final class DelayedCrashTask implements Runnable {
    private Context context;

    private DelayedCrashTask(Context context) {
        this.context = context;
    }

    public static void start(Context context) {
        // A zero delay still posts to the handler, so reporting runs on a later loop pass, not
        // inline.
        DelayedCrashTask.startDelayed(context, 0);
    }

    public static void startDelayed(Context context, int millis) {
        try {
            if (!AppEnvironment.getInstance().getPackageName().equals(
                    context.getPackageName())) {
                return;
            }
        } catch (Exception e) {
        }
        MainHandler.getHandler()
                .postDelayed(new DelayedCrashTask(context), millis);
    }

    @Override
    public void run() {
        try {
            new CrashReporter(context).report(ReportParams.getParams(context));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        } finally {
            // In finally, so task dispatch follows every report attempt, whether it succeeded or
            // failed.
            TaskDispatcher.create(MainHandler.getHandler(), context)
                    .dispatch();
        }
    }
}
