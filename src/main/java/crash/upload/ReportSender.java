/*
 * Saves crash reports through ReportFileUtil and uploads them to a URL derived from the app info.
 * buildReport only saves, send saves and then uploads on the calling thread, and sendAsync uploads
 * on a worker thread without saving. All three ignore a null or empty JSON object, and the first
 * two swallow any Throwable. The single instance is created on first use from AppEnvironment's
 * context.
 */
package crash.upload;

import app.diagnostics.AppEnvironment;
import app.diagnostics.crash.core.ReportFileUtil;
import app.diagnostics.crash.core.ReportInfoUtil;
import app.diagnostics.crash.core.ThreadUtil;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {
    @SuppressLint("StaticFieldLeak")
    private static volatile ReportSender instance;
    private volatile Context context;

    private ReportSender(@NonNull Context context) {
        this.context = context;
    }

    public static ReportSender getInstance() {
        if (instance == null) {
            instance = new ReportSender(AppEnvironment.getContext());
        }
        return instance;
    }

    @Nullable
    public String buildReport(JSONObject report) {
        // Returns saveReport's result, or null when the input is null or empty or any step throws.
        if (report == null || report.length() <= 0) {
            return null;
        }
        try {
            String url = ReportUploader.getUploadUrl(
                    AppEnvironment.getInstance().getAppInfo());
            return ReportFileUtil.saveReport(ReportInfoUtil.getReportDirectory(context),
                    ReportInfoUtil.getReportType(), url, report,
                    ReportUploader.getTimestamp());
        } catch (Throwable ignored) {
        }
        return null;
    }

    public void send(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0) {
            return;
        }
        try {
            String url = ReportUploader.getUploadUrl(
                    AppEnvironment.getInstance().getAppInfo());
            // The save happens before the upload, so the report stays stored unless the upload
            // reports success, and only then is it deleted.
            String file = ReportFileUtil.saveReport(ReportInfoUtil.getReportDirectory(context),
                    ReportInfoUtil.getSendType(), url, jsonObject,
                    ReportUploader.getSendTimestamp());
            // Added after saving, so the stored copy lacks upload_scene while the uploaded body
            // carries it.
            jsonObject.put("upload_scene", "direct");
            if (ReportUploader.upload(url, jsonObject.toString()).isSuccess()) {
                ReportFileUtil.deleteReport(file);
            }
        } catch (Throwable ignored) {
        }
    }

    public void sendAsync(JSONObject data) {
        if (data == null || data.length() == 0)
            return;
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final String url = ReportUploader.getUploadUrl(
                        AppEnvironment.getInstance().getAppInfo());
                try {
                    // This changes the caller's JSONObject from the worker thread; on a
                    // JSONException the upload still goes ahead without the field.
                    data.put("upload_scene", "direct");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result is ignored, so a failed async upload is neither retried nor kept.
                ReportUploader.upload(url, data.toString());
            }
        });
    }
}
