/*
 * Collects the package name, version name and code, OS release and device model that a sent report
 * carries.
 */
package app.diagnostics.crash.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParams {

    /**
     * The app's and the device's fields that a sent report carries.
     */
    public static JSONObject getParams(Context context) {
        JSONObject params = new JSONObject();
        // Errors are logged and the object built so far is returned; the package lookup comes
        // first, so an unknown package gives an empty object.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("package_name", context.getPackageName());
            params.put("version_name", packageInfo.versionName);
            params.put("version_code", packageInfo.versionCode);
            params.put("os_version", Build.VERSION.RELEASE);
            params.put("model", Build.MODEL);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            ErrorLogger.log(e);
        }
        return params;
    }
}
