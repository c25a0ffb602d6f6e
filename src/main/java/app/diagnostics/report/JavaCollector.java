package app.diagnostics.report;

import app.diagnostics.CrashType;

import android.content.Context;

/**
 * The JAVA collector: the common fill only.
 */
class JavaCollector extends ReportCollector {

    JavaCollector(Context context, ActivityTracker tracker, BatteryMonitor monitor) {
        // Adds no fields of its own; crash_type is written as JAVA.
        super(CrashType.JAVA, context, tracker, monitor);
    }
}
