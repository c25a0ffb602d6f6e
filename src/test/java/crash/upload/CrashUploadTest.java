/*
 * Robolectric tests for the crash upload path. ReportSender can post a report at once, post it in
 * the background, or save it to a file. Reports that fail to post are saved too.
 * DelayedCrashTask.start resends saved reports and deletes their files. ReportUploader.upload is
 * also tested directly against a local CrashCollector, for success on HTTP 200 and failure
 * otherwise. Each test resets the ReportSender singleton and points the upload address at a fresh
 * collector.
 */
package crash.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.diagnostics.AppEnvironment;
import app.diagnostics.crash.core.ReportInfoUtil;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;

import collector.CrashCollector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private CrashCollector collector;

    @Before
    public void setUp() throws Exception {
        // ReportSender keeps the first Context it is given; each test has an Application of its own.
        java.lang.reflect.Field instance = ReportSender.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        collector = new CrashCollector(0, false);
        setUpEnvironment(context, collector.getUrl());
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    /**
     * Sets the upload address and app_id for the given context, so a context with another package
     * name can be tested.
     */
    private static void setUpEnvironment(Context context, String url) throws Exception {
        AppEnvironment.init(context, new JSONObject().put("upload_url", url).put("app_id", "1234"));
    }

    /**
     * list() can return null when the report directory is absent, which counts here as no saved
     * reports.
     */
    private String[] savedReports() {
        String[] names = ReportInfoUtil.getReportDirectory(context).list();
        return names == null ? new String[0] : names;
    }

    /**
     * Waits up to 5 seconds for a post, and fails when none arrives.
     */
    private JSONObject nextReport() throws Exception {
        String report = collector.nextReport(5000);
        assertTrue("no report reached the collector", report != null);
        return new JSONObject(report);
    }

    @Test
    public void sendDeliversTheReportAndKeepsNoFile() throws Exception {
        // The report is posted straight away with upload_scene "direct", and no file is left
        // behind.
        ReportSender.getInstance().send(new JSONObject().put("message", "boom"));
        JSONObject report = nextReport();
        assertEquals("boom", report.getString("message"));
        assertEquals("direct", report.getString("upload_scene"));
        assertEquals(0, savedReports().length);
    }

    @Test
    public void sendAsyncDeliversAndBuildReportKeepsAFile() throws Exception {
        ReportSender.getInstance().sendAsync(new JSONObject().put("message", "later"));
        assertEquals("direct", nextReport().getString("upload_scene"));

        // buildReport writes the report to a file and returns its path.
        String path = ReportSender.getInstance().buildReport(new JSONObject().put("message", "kept"));
        assertTrue(new File(path).isFile());
        // An empty report gives no path. Sending an empty report posts nothing, so only the "kept"
        // file remains.
        assertNull(ReportSender.getInstance().buildReport(new JSONObject()));
        ReportSender.getInstance().send(new JSONObject());
        assertNull(collector.nextReport(300));
        assertEquals(1, savedReports().length);
    }

    @Test
    public void startUpSendsKeptAndFailedReportsAndDeletesTheirFiles() throws Exception {
        String url = collector.getUrl();
        // The port is taken from the collector's URL so that a second collector can listen at the
        // same address later.
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
        // With the collector stopped, the post fails and the report is saved to a file.
        collector.stop();
        ReportSender.getInstance().send(new JSONObject().put("message", "failed"));
        assertEquals(1, savedReports().length);
        ReportSender.getInstance().buildReport(new JSONObject().put("message", "kept"));
        assertEquals(2, savedReports().length);

        collector = new CrashCollector(port, false);
        // The restarted collector is ready first. Idling the main looper then runs the resend that
        // start schedules.
        DelayedCrashTask.start(context);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Map<String, JSONObject> received = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            JSONObject report = nextReport();
            received.put(report.getString("message"), report);
        }
        // The resent failed report has no upload_scene. The kept one has gained the model and the
        // package name.
        assertFalse(received.get("failed").has("upload_scene"));
        assertEquals(Build.MODEL, received.get("kept").getString("model"));
        assertEquals(context.getPackageName(), received.get("kept").getString("package_name"));
        // The files are deleted after the posts, so the test polls for up to 50 × 100 ms.
        for (int i = 0; i < 50 && savedReports().length > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, savedReports().length);
    }

    @Test
    public void startUpPostsNothingForAnotherPackagesEnvironment() throws Exception {
        // The environment now belongs to a package named "other.app", which differs from this
        // context's package.
        setUpEnvironment(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "other.app";
            }
        }, collector.getUrl());
        DelayedCrashTask.start(context);
        // Nothing is queued on the main looper, so start scheduled no resend.
        assertTrue(Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void uploadGivesZeroOnlyForHttp200() throws Exception {
        // Only a post the collector accepts counts as success.
        assertTrue(ReportUploader.upload(collector.getUrl(), "{\"a\":1}").isSuccess());
        // An empty body is not accepted.
        assertFalse(ReportUploader.upload(collector.getUrl(), "").isSuccess());
        // Text that is not a URL fails with an IOException, which gives the -1 result.
        assertFalse(ReportUploader.upload("not a url", "{}").isSuccess());
        String url = collector.getUrl();
        collector.stop();
        // A stopped collector refuses the connection, so the upload fails.
        assertFalse(ReportUploader.upload(url, "{}").isSuccess());
    }
}
