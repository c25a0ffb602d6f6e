/*
 * Adds context to a crash report according to its crash type, using one cached collector per type.
 * init must be called with a Context before getInstance, which otherwise throws. The activity
 * tracker and battery monitor are built once in the constructor and shared by every collector.
 * handle gets or creates the collector and returns the report that the collector fills.
 */
package app.diagnostics.report;

import app.diagnostics.CrashType;
import app.diagnostics.model.CrashReport;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class CrashContextAssembly {
    @SuppressLint("StaticFieldLeak")
    private static volatile CrashContextAssembly instance;
    private Context appContext;
    private ActivityTracker activityTracker;
    private BatteryMonitor batteryMonitor;
    /**
     * Collectors keyed by crash type; getHandler adds entries on first use and nothing removes
     * them.
     */
    private Map<CrashType, ReportCollector> handlers = new HashMap<>();

    private CrashContextAssembly(@NonNull Context context) {
        this.appContext = context;
        activityTracker = new ActivityTracker(appContext);
        batteryMonitor = new BatteryMonitor(appContext);
    }

    public static CrashContextAssembly getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    // Collectors are created once per crash type and cached.
    @Nullable
    private ReportCollector getHandler(CrashType crashType) {
        ReportCollector handler = handlers.get(crashType);
        if (handler != null) {
            return handler;
        }
        // Only JAVA, ANR and CUSTOM_JAVA get a collector; any other type leaves handler null,
        // which is not cached.
        switch (crashType) {
            case JAVA:
                handler = new JavaCollector(appContext, activityTracker, batteryMonitor);
                break;
            case ANR:
                handler = new AnrCollector(appContext, activityTracker, batteryMonitor);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaCollector(appContext, activityTracker, batteryMonitor);
                break;
            default:
                break;
        }
        if (handler != null) {
            handlers.put(crashType, handler);
        }
        return handler;
    }

    /**
     * Only the first call's context is kept; later calls are ignored even with a different
     * context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CrashContextAssembly(context);
        }
    }

    /**
     * A null type, or one without a collector, returns the input unchanged; otherwise use the
     * returned report, which fillReport produces.
     */
    public CrashReport handle(CrashType crashType, CrashReport crashReport) {
        if (crashType == null) {
            return crashReport;
        }
        ReportCollector handler = getHandler(crashType);
        if (handler != null) {
            return handler.fillReport(crashReport);
        }
        return crashReport;
    }
}
