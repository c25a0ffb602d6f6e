package app.diagnostics.crash.core.runtime;

import app.diagnostics.crash.core.ReportFileUtil;
import app.diagnostics.crash.core.ReportInfoUtil;
import app.diagnostics.crash.core.ThreadUtil;

import android.content.Context;

import org.json.JSONObject;

public class CrashReporter {
    private final Context context;

    public CrashReporter(Context context) {
        this.context = context;
    }

    /**
     * Sends, off the main thread, each report that buildReport kept, with the params added.
     */
    public void report(JSONObject params) {
        // Returns at once. Params are merged into each body, overwriting same-named fields, and
        // accepted files are deleted.
        ThreadUtil.execute(() -> ReportFileUtil.uploadReports(ReportInfoUtil.getReportDirectory(context),
                ReportInfoUtil.getReportType(), params));
    }
}
