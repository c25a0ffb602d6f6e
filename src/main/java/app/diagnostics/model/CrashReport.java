package app.diagnostics.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crash report: the app's own fields (its stack trace, say), the context that the collectors
 * fill in, and the report info.
 */
public class CrashReport {
    private final JSONObject fields = new JSONObject();
    private ReportInfo reportInfo;

    public CrashReport() {
    }

    public void putField(String name, Object value) {
        try {
            // A value org.json rejects, such as NaN, is dropped without error.
            fields.put(name, value);
        } catch (JSONException ignored) {
        }
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * The JSON that is sent: the fields, with the report info under "report_info".
     */
    public JSONObject toJson() {
        if (reportInfo != null) {
            // Written into the same fields object, so each call refreshes report_info and the
            // returned JSON is the live object.
            putField("report_info", reportInfo.toJson());
        }
        return fields;
    }
}
