/*
 * Fills a CUSTOM_JAVA report after the superclass does, attaching a ReportInfo from the inherited
 * application with total memory, total storage and the identifier. Unlike the ANR collector, it
 * adds no process name and does not dispatch.
 */
package app.diagnostics.report;

import app.diagnostics.AppEnvironment;
import app.diagnostics.CrashType;
import app.diagnostics.model.CrashReport;
import app.diagnostics.model.ReportInfo;

import android.content.Context;

@Deprecated
class CustomJavaCollector extends ReportCollector {

    CustomJavaCollector(Context context, ActivityTracker tracker, BatteryMonitor monitor) {
        super(CrashType.CUSTOM_JAVA, context, tracker, monitor);
    }

    @Override
    public CrashReport fillReport(CrashReport report) {
        CrashReport crashReport = super.fillReport(report);
        ReportInfo reportInfo = ReportInfo.fromApplication(application);
        reportInfo.setMemoryInfo(AppEnvironment.getMemory().getTotal());
        reportInfo.setStorageInfo(AppEnvironment.getStorage().getTotal());
        reportInfo.setIdentifier(environment.getIdentifier());
        crashReport.setReportInfo(reportInfo);
        return crashReport;
    }
}
