package crash.upload;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts crash reports to the collector whose address the app info holds.
 */
public class ReportUploader {
    /**
     * Applies separately to connecting and to reading, so a stalled collector can hold one call
     * for up to 30 seconds in all.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public static String getUploadUrl(JSONObject appInfo) {
        return appInfo.optString("upload_url");
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The stamp of a report saved before it is sent.
     */
    public static long getSendTimestamp() {
        return getTimestamp();
    }

    /**
     * POSTs the JSON body: HTTP 200 gives code 0, another status that status, a failure -1 with
     * its Throwable.
     */
    public static UploadResult upload(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            // Closing the stream before getResponseCode() ends the request body;
            // try-with-resources closes it even when write throws.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                return new UploadResult(0);
            }
            // Any status other than 200, other 2xx codes included, counts as a failure and carries
            // the reason phrase.
            return new UploadResult(status, connection.getResponseMessage());
        } catch (IOException e) {
            // Also covers a malformed URL, since MalformedURLException is an IOException.
            return new UploadResult(-1, e);
        } finally {
            // Runs on every return path, success, failure status or exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
