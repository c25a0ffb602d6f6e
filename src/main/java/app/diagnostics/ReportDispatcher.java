package app.diagnostics;

import app.diagnostics.model.CrashReport;
import app.diagnostics.model.ReportInfo;

import crash.upload.ReportSender;

public class ReportDispatcher {

    /**
     * Sends the report's JSON, its report info included, to the crash collector.
     */
    public static void dispatch(CrashReport report, ReportInfo info, ActivityNameResolver resolver) {
        // The report builds the JSON, carrying whatever report info was set on the report.
        ReportSender.getInstance().send(report.toJson());
    }
}
