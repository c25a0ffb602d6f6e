/*
 * Saves crash reports as JSON files and later uploads and removes them. saveReport writes each
 * report to a file whose name starts with its type and an underscore, holding the collector url
 * beside the body. uploadReports picks files by that prefix, merges the params into each body and
 * sends it. A file is deleted only after a successful upload, so a failed upload leaves it for a
 * later pass.
 */
package app.diagnostics.crash.core;

import crash.upload.ReportUploader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saved reports: one file each, named by type and stamp, holding the collector's url and the body.
 */
public class ReportFileUtil {

    /**
     * Returns the saved file's path.
     */
    public static String saveReport(File directory, String type, String url, JSONObject report,
                                    long timestamp) throws IOException, JSONException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Unable to create " + directory);
        }
        // createTempFile adds a unique suffix, so two reports with the same type and stamp still
        // get separate files, e.g. send_1000_123.json and send_1000_456.json.
        File file = File.createTempFile(type + "_" + timestamp + "_", ".json", directory);
        JSONObject saved = new JSONObject().put("url", url).put("body", report);
        Files.write(file.toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    public static void deleteReport(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Uploads each saved report of the type, with the params added to its body, and deletes each
     * one the collector accepts.
     */
    public static void uploadReports(File directory, String type, JSONObject params) {
        // The underscore in the prefix keeps type send from matching files of a longer type such
        // as sendX.
        File[] files = directory.listFiles((dir, name) -> name.startsWith(type + "_"));
        // listFiles gives null when the directory is missing or cannot be read, which means there
        // is nothing to send.
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                JSONObject saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                JSONObject body = saved.getJSONObject("body");
                if (params != null) {
                    for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // A param replaces a body field with the same key.
                        body.put(key, params.get(key));
                    }
                }
                if (ReportUploader.upload(saved.getString("url"), body.toString()).isSuccess()) {
                    deleteReport(file.getPath());
                }
            } catch (IOException | JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }
}
