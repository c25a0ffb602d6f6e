/*
 * Robolectric tests that check what CrashContextAssembly adds to a crash report: battery level,
 * foreground state, activity lifecycle, memory, storage and app identity. Each test gets a fresh
 * singleton and points the upload address at a local CrashCollector. The tests check that only ANR
 * reports reach that collector. handle() runs one report through the assembly and returns its
 * JSON. Before init, getInstance throws, and a null crash type leaves the report as it was.
 */
package app.diagnostics.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.diagnostics.AppEnvironment;
import app.diagnostics.CrashType;
import app.diagnostics.model.CrashReport;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import collector.CrashCollector;
import crash.upload.ReportSender;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CrashContextAssemblyTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private CrashCollector collector;

    @Before
    public void setUp() throws Exception {
        // Both singletons keep the first Context they get; each test has an Application of its own.
        for (Class<?> type : new Class<?>[]{CrashContextAssembly.class, ReportSender.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        collector = new CrashCollector(0, false);
        // The upload address is the collector's URL. The app_id "1234" comes back as
        // report_info.identifier.
        AppEnvironment.init(application, new JSONObject().put("upload_url", collector.getUrl()).put("app_id", "1234"));
    }

    @After
    public void tearDown() {
        // Stopping the collector ends this test's listener, so the next test's collector starts on
        // its own.
        collector.stop();
    }

    /**
     * Each call builds a new report with one "stack" field, so fields found in the result were
     * added by the assembly.
     */
    private static JSONObject handle(CrashType type) {
        CrashReport report = new CrashReport();
        report.putField("stack", "at Main.main");
        return CrashContextAssembly.getInstance().handle(type, report).toJson();
    }

    @Test
    public void lifecycleForegroundAndBatteryFollowTheApp() throws Exception {
        CrashContextAssembly.init(application);
        // Level 30 on a scale of 200 gives 30 × 100 / 200 = 15 percent. init comes first so the
        // sticky broadcast can reach what it registered.
        application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        // Idling the main looper delivers the queued broadcast before any report is built.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // setup() takes the activity through create, start and resume, so the app is in the
        // foreground with one live activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        JSONObject report = handle(CrashType.JAVA);
        assertEquals(15, report.getInt("battery"));
        assertEquals(true, report.getBoolean("is_foreground"));
        JSONObject lifecycle = report.getJSONObject("lifecycle");
        assertEquals(Activity.class.getName(), lifecycle.getJSONObject("last_resume_activity").getString("name"));
        assertEquals(1, lifecycle.getJSONArray("alive_activities").length());

        // Once the activity has stopped and been destroyed, the report has no foreground state or
        // live activity. The activity then appears as last stopped and in finish_activities.
        controller.pause().stop().destroy();
        report = handle(CrashType.JAVA);
        assertEquals(false, report.getBoolean("is_foreground"));
        lifecycle = report.getJSONObject("lifecycle");
        assertEquals(Activity.class.getName(), lifecycle.getJSONObject("last_stop_activity").getString("name"));
        assertEquals(0, lifecycle.getJSONArray("alive_activities").length());
        assertEquals(1, lifecycle.getJSONArray("finish_activities").length());
    }

    @Test
    public void anrIsFilledAndReachesTheCollector() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 << 30 is 4 GiB. This shadowed total comes back as report_info.memory.
        memory.totalMem = 4L << 30;
        Shadows.shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Storage is expected as 1000 × 4096, the registered total block count times the shadow's
        // block size.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);
        CrashContextAssembly.init(application);

        JSONObject filled = handle(CrashType.ANR);
        // ANR reports are uploaded, so the collector is polled for up to 5 seconds.
        String received = collector.nextReport(5000);
        assertTrue("the collector got no report", received != null);
        JSONObject report = new JSONObject(received);
        assertEquals(filled.getString("process_name"), report.getString("process_name"));
        assertEquals(application.getPackageName(), report.getString("process_name"));
        assertEquals("ANR", report.getString("crash_type"));
        assertEquals("at Main.main", report.getString("stack"));
        // "direct" marks an upload made straight away, not one resent from a saved file.
        assertEquals("direct", report.getString("upload_scene"));
        assertTrue(report.has("battery") && report.has("is_foreground") && report.has("lifecycle"));
        JSONObject info = report.getJSONObject("report_info");
        assertEquals(4L << 30, info.getLong("memory"));
        assertEquals(1000L * 4096, info.getLong("storage"));
        assertEquals("1234", info.getString("identifier"));
        assertEquals(application.getPackageName(), info.getString("package_name"));
    }

    @Test
    public void otherTypesAreFilledButNotSentAndNoTypeLeavesTheReport() throws Exception {
        // setUp cleared the singleton, so getInstance before init throws.
        assertThrows(IllegalArgumentException.class, CrashContextAssembly::getInstance);
        CrashContextAssembly.init(application);

        assertEquals("JAVA", handle(CrashType.JAVA).getString("crash_type"));
        // CUSTOM_JAVA gets report_info and lifecycle but no process_name. Only the ANR path above
        // is seen adding the process name.
        JSONObject custom = handle(CrashType.CUSTOM_JAVA);
        assertEquals("CUSTOM_JAVA", custom.getString("crash_type"));
        assertEquals("1234", custom.getJSONObject("report_info").getString("identifier"));
        assertTrue(custom.has("lifecycle") && !custom.has("process_name"));
        // Neither JAVA nor CUSTOM_JAVA posts anything: the collector is still empty after 300 ms.
        assertNull(collector.nextReport(300));

        CrashReport report = new CrashReport();
        // A null type returns the same object with no fields added, so its JSON stays empty.
        assertSame(report, CrashContextAssembly.getInstance().handle(null, report));
        assertEquals(0, report.toJson().length());
    }
}
