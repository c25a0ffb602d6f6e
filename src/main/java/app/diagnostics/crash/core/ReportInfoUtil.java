package app.diagnostics.crash.core;

import android.content.Context;

import java.io.File;

public class ReportInfoUtil {

    /**
     * The folder in the app's files that holds saved reports.
     */
    public static File getReportDirectory(Context context) {
        // Not created here; saveReport makes it when the first report is written.
        return new File(context.getFilesDir(), "crash_reports");
    }

    /**
     * Reports kept to be sent at the next start.
     */
    public static String getReportType() {
        // The type is also the file name prefix that uploadReports filters on.
        return "buildReport";
    }

    /**
     * Reports being sent, kept until the collector accepts them.
     */
    public static String getSendType() {
        return "send";
    }
}
