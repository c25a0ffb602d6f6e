/*
 * Completes an ANR report. After the superclass fills it, it attaches a ReportInfo built from the
 * inherited application, with total memory, total storage and the identifier. It then adds the
 * process name and passes the report to ReportDispatcher.
 */
package app.diagnostics.report;

import app.diagnostics.AppEnvironment;
import app.diagnostics.CrashType;
import app.diagnostics.ProcessUtils;
import app.diagnostics.ReportDispatcher;
import app.diagnostics.model.CrashReport;
import app.diagnostics.model.ReportInfo;

import android.content.Context;

class AnrCollector extends ReportCollector {

    AnrCollector(Context context, ActivityTracker tracker, BatteryMonitor monitor) {
        super(CrashType.ANR, context, tracker, monitor);
    }

    @Override
    public CrashReport fillReport(CrashReport report) {
        CrashReport crashReport = super.fillReport(report);
        ReportInfo reportInfo = ReportInfo.fromApplication(application);
        reportInfo.setMemoryInfo(AppEnvironment.getMemory().getTotal());
        reportInfo.setStorageInfo(AppEnvironment.getStorage().getTotal());
        reportInfo.setIdentifier(environment.getIdentifier());
        crashReport.setReportInfo(reportInfo);
        crashReport.putField("process_name", ProcessUtils.getProcessName(application));

        // Dispatch happens inside fillReport, so each call passes the report on as well as filling
        // it.
        ReportDispatcher.dispatch(crashReport, reportInfo, appNameResolver);

        return crashReport;
    }
}
