/*
 * Holds report metadata as one JSON object: it starts from the ReportParams fields, and setters
 * add memory, storage and the identifier.
 */
package app.diagnostics.model;

import app.diagnostics.crash.core.ReportParams;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's package name and version with the device's memory and storage, and the app's id.
 */
public class ReportInfo {
    private final JSONObject json;

    private ReportInfo(JSONObject json) {
        this.json = json;
    }

    public static ReportInfo fromApplication(Context context) {
        return new ReportInfo(ReportParams.getParams(context));
    }

    public void setMemoryInfo(long totalMemory) {
        put("memory", totalMemory);
    }

    public void setStorageInfo(long totalStorage) {
        put("storage", totalStorage);
    }

    public void setIdentifier(String identifier) {
        put("identifier", identifier);
    }

    /**
     * JSON errors are dropped, so a setter never throws; setting a key again replaces its value.
     */
    private void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns the live object, so setter calls made later also show in JSON that was already
     * handed out.
     */
    public JSONObject toJson() {
        return json;
    }
}
