package app.diagnostics;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import org.json.JSONObject;

/**
 * The app's Context and app info, set up by the app at start-up. The app info holds
 * "upload_url" (the crash collector's address) and "app_id" (the app's id).
 */
public class AppEnvironment {
    /**
     * Volatile so an instance set by init on one thread is seen by the others; a second init
     * replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppEnvironment instance;
    private final Context context;
    private final JSONObject appInfo;

    private AppEnvironment(Context context, JSONObject appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    /**
     * Sets up the environment; an app calls it once, before the crash parts are used.
     */
    public static void init(Context context, JSONObject appInfo) {
        instance = new AppEnvironment(context, appInfo);
    }

    /**
     * Null until init.
     */
    public static AppEnvironment getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException before init. So do getMemory and getStorage, which read the
     * context here.
     */
    public static Context getContext() {
        return instance.context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public JSONObject getAppInfo() {
        return appInfo;
    }

    public String getIdentifier() {
        return appInfo.optString("app_id");
    }

    /**
     * The device's total memory.
     */
    public static Capacity getMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is in bytes.
        return new Capacity(memoryInfo.totalMem);
    }

    /**
     * The size of the data partition.
     */
    public static Capacity getStorage() {
        // Total bytes of the partition, not the free space.
        return new Capacity(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    public static class Capacity {
        private final long total;

        Capacity(long total) {
            this.total = total;
        }

        public long getTotal() {
            return total;
        }
    }
}
