/*
 * Wraps a runnable in a PriorityTask so that it runs on the shared pool rather than on the
 * caller's thread.
 */
package app.diagnostics.crash.core;

import app.task.executor.PriorityTask;
import app.task.executor.ThreadPoolManager;

public class ThreadUtil {

    /**
     * Runs the runnable on ThreadPoolManager's pool.
     */
    public static void execute(Runnable runnable) {
        ThreadPoolManager.getInstance().submit(new PriorityTask() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }
}
