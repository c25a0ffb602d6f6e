/*
 * Outcome of an upload: a status code where 0 means success, plus an optional message taken from a
 * string or a throwable, or a JSON body.
 */
package crash.upload;

import org.json.JSONObject;

public class UploadResult {
    private final int code;
    private String message;
    private JSONObject json;

    public UploadResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public UploadResult(int code, Throwable t) {
        this.code = code;
        // A null throwable leaves message null.
        if (t != null) {
            this.message = t.getMessage();
        }
    }

    public UploadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public UploadResult(int code, JSONObject json) {
        this.code = code;
        this.json = json;
    }
}
