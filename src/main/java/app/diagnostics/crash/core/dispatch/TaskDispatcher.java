package app.diagnostics.crash.core.dispatch;

import app.diagnostics.crash.core.ReportFileUtil;
import app.diagnostics.crash.core.ReportInfoUtil;
import app.diagnostics.crash.core.ThreadUtil;

import android.content.Context;
import android.os.Handler;

/**
 * Sends again the reports whose send failed.
 */
public class TaskDispatcher {
    private final Handler handler;
    private final Context context;

    private TaskDispatcher(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public static TaskDispatcher create(Handler handler, Context context) {
        return new TaskDispatcher(handler, context);
    }

    /**
     * Posts to the handler the start of the re-sending, which itself runs off the main thread.
     */
    public void dispatch() {
        // The post waits for the handler's looper, and the upload then goes to the pool. Null
        // params send each saved body unchanged.
        handler.post(() -> ThreadUtil.execute(() -> ReportFileUtil.uploadReports(
                ReportInfoUtil.getReportDirectory(context), ReportInfoUtil.getSendType(), null)));
    }
}
