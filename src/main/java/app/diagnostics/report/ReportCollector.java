/*
 * Base of the crash collectors. It holds the crash type, the application context, the environment,
 * the activity tracker and the battery monitor. fillReport writes the fields that every crash type
 * shares into a report.
 */
package app.diagnostics.report;

import app.diagnostics.ActivityNameResolver;
import app.diagnostics.AppEnvironment;
import app.diagnostics.CrashType;
import app.diagnostics.model.CrashReport;

import android.content.Context;

/**
 * Base of the collectors: fills in what every crash type shares.
 */
abstract class ReportCollector {
    protected final CrashType crashType;
    protected final Context application;
    protected final AppEnvironment environment;
    protected ActivityNameResolver appNameResolver;
    private final ActivityTracker tracker;
    private final BatteryMonitor monitor;

    ReportCollector(CrashType crashType, Context application, ActivityTracker tracker, BatteryMonitor monitor) {
        this.crashType = crashType;
        this.application = application;
        // Read once at construction, so AppEnvironment.init must run before any collector is
        // built, or this field stays null.
        this.environment = AppEnvironment.getInstance();
        this.tracker = tracker;
        this.monitor = monitor;
    }

    /**
     * Writes into the given report and returns that same report so calls can chain; a field
     * already present under one of these names is overwritten.
     */
    public CrashReport fillReport(CrashReport report) {
        report.putField("crash_type", crashType.name());
        report.putField("battery", monitor.getBatteryLevel());
        report.putField("is_foreground", tracker.isForeground());
        report.putField("lifecycle", tracker.getLifecycleReport());
        report.putField("recent_tasks", tracker.getRecentTasksJson());
        return report;
    }
}
