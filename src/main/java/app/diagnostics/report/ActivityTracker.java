/*
 * Records the app's activity lifecycle for diagnostic reports by registering lifecycle callbacks
 * on the Application, when the given context is one. Each callback overwrites the latest activity
 * name and wall-clock time for its phase. Parallel lists track activities created but not yet
 * destroyed, and those destroyed. A count of resumed activities drives a foreground flag.
 * getLifecycleReport turns this shared state into JSON, while getRecentTasksJson queries
 * ActivityManager on its own. With a non-Application context nothing is registered, so the report
 * holds only default values.
 */
package app.diagnostics.report;

import app.diagnostics.ActivityNameResolver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录活跃信息, 仅仅 Application 的 context 有效, 其他情况返回为空
 *
 */
public class ActivityTracker {

    /**
     * Static and not assigned here; while null, every callback names an activity by its class's
     * fully qualified name instead of asking the resolver.
     */
    private static ActivityNameResolver appNameResolver;
    private String lastCreateActivity;
    private Context context;
    private Application application;
    private String lastStartActivity;
    private String lastStopActivity;
    private String lastResumeActivity;
    private String lastPauseActivity;
    /**
     * createdActivities/createdTimes/createdIds and destroyedActivities/destroyedTimes are parallel
     * lists: index i of the name list pairs with index i of the time (and identity) list. Add and
     * remove on all of them together.
     */
    private List<String> createdActivities = new ArrayList<>();
    private List<Long> createdTimes = new ArrayList<>();
    private List<Integer> createdIds = new ArrayList<>();
    private List<String> destroyedActivities = new ArrayList<>();
    private List<Long> destroyedTimes = new ArrayList<>();

    /**
     * Each time is a System.currentTimeMillis value paired with the matching last...Activity name;
     * it stays 0 until that phase first fires.
     */
    private long lastCreateTime;
    private long lastStartTime;
    private long lastStopTime;
    private long lastResumeTime;
    private long lastPauseTime;

    /**
     * Resumes minus pauses since registration; only whether it is above zero matters, through
     * foreground.
     */
    private int resumedCount = 0;
    private boolean foreground = false;

    /**
     * The lifecycleCallbacks field, though written below, is initialized before this body runs, so
     * registerCallbacks never registers null.
     */
    ActivityTracker(@NonNull Context context) {
        this.context = context;
        if (context instanceof Application) {
            this.application = (Application) context;
        }
        registerCallbacks();
    }

    /**
     * Every callback resolves the name the same way and overwrites its phase's name and time, so
     * only the most recent activity per phase is kept.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            lastCreateActivity = appNameResolver == null ? activity.getClass().getName() : appNameResolver.resolveName(activity);
            lastCreateTime = System.currentTimeMillis();
            createdActivities.add(lastCreateActivity);
            createdTimes.add(lastCreateTime);
            // The instance's identity hash, not its name, is what onActivityDestroyed looks up to
            // find this entry later.
            createdIds.add(System.identityHashCode(activity));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            lastStartActivity = appNameResolver == null ? activity.getClass().getName() : appNameResolver.resolveName(activity);
            lastStartTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            lastResumeActivity = appNameResolver == null ? activity.getClass().getName() : appNameResolver.resolveName(activity);
            lastResumeTime = System.currentTimeMillis();
            // 放在界面上, 在前台, 可见
            foreground = true;
            // Example: A resumes (1, foreground), A pauses (0, background), then B resumes (1,
            // foreground); during such a switch foreground is briefly false.
            resumedCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            lastPauseActivity = appNameResolver == null ? activity.getClass().getName() : appNameResolver.resolveName(activity);
            lastPauseTime = System.currentTimeMillis();
            resumedCount--;
            // Uses <= so that a pause for an activity resumed before registration, which can make
            // the count negative, still marks the app as background.
            if (resumedCount <= 0) {
                // 放在后台, 不可见
                foreground = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            lastStopActivity = appNameResolver == null ? activity.getClass().getName() : appNameResolver.resolveName(activity);
            lastStopTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String activityName;
            if (appNameResolver == null) {
                activityName = activity.getClass().getName();
            } else {
                activityName = appNameResolver.resolveName(activity);
            }
            // Matches by instance, so of two instances with the same name the destroyed one's
            // entry is removed and the other, still alive, is kept.
            int index = createdIds.indexOf(System.identityHashCode(activity));
            // A destroy with no matching entry, such as for an activity created before
            // registration, removes nothing but is still logged as destroyed below.
            if (index > -1 && index < createdActivities.size()) {
                // index is a primitive int, so each call picks List.remove(int) and deletes by
                // position; on createdIds an Integer argument would instead remove by value.
                createdActivities.remove(index);
                createdTimes.remove(index);
                createdIds.remove(index);
            }

            destroyedActivities.add(activityName);
            destroyedTimes.add(System.currentTimeMillis());
        }
    };


    /**
     * org.json drops a key put with a null value, so for a phase that never fired the object holds
     * only "time": 0.
     */
    private JSONObject activityToJson(String activityName, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", activityName);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * If reading either parallel list throws, for example when their sizes differ, the entries
     * built so far are returned rather than failing the whole report.
     */
    private JSONArray destroyedActivitiesToJson() {
        JSONArray jsonArray = new JSONArray();
        if (destroyedActivities == null || destroyedActivities.isEmpty()) {
            return jsonArray;
        }
        for (int i = 0; i < destroyedActivities.size(); i++) {
            try {
                jsonArray.put(activityToJson(destroyedActivities.get(i), destroyedTimes.get(i)));
            } catch (Throwable ignored) {
                return jsonArray;
            }
        }
        return jsonArray;
    }

    /**
     * Each entry carries the activity's creation time; errors are handled as in
     * destroyedActivitiesToJson.
     */
    private JSONArray aliveActivitiesToJson() {
        JSONArray jsonArray = new JSONArray();
        if (createdActivities == null || createdActivities.isEmpty()) {
            return jsonArray;
        }
        for (int i = 0; i < createdActivities.size(); i++) {
            try {
                jsonArray.put(activityToJson(createdActivities.get(i), createdTimes.get(i)));
            } catch (Throwable ignored) {
                return jsonArray;
            }
        }
        return jsonArray;
    }

    private void registerCallbacks() {
        // Lifecycle callbacks exist only from API level 14 and can only be registered on an
        // Application; otherwise the tracker records nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    /**
     * Uses the context's ActivityManager, so unlike the lifecycle data it does not need an
     * Application context.
     */
    public JSONArray getRecentTasksJson() {
        JSONArray tasks = new JSONArray();

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return tasks;
            }
            // At most five tasks are requested; each becomes an object with id, package,
            // description, activity counts and top and base component names.
            List<ActivityManager.RunningTaskInfo> infoList = activityManager.getRunningTasks(5);
            if (infoList == null) {
                return tasks;
            }
            for (ActivityManager.RunningTaskInfo task : infoList) {
                // Skipped because the base activity's package name is read below.
                if (task == null || task.baseActivity == null) {
                    continue;
                }
                try {
                    JSONObject taskJson = new JSONObject();
                    taskJson.put("id", task.id);
                    taskJson.put("package_name", task.baseActivity.getPackageName());
                    taskJson.put("description", task.description);
                    taskJson.put("number_of_activities", task.numActivities);
                    taskJson.put("number_of_running_activities", task.numRunning);
                    // A null topActivity throws a NullPointerException here. It escapes the inner
                    // JSONException catch and ends the loop at the outer catch, so only earlier
                    // tasks are returned.
                    taskJson.put("topActivity", task.topActivity.toString());
                    taskJson.put("baseActivity", task.baseActivity.toString());
                    tasks.put(taskJson);
                } catch (JSONException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return tasks;
    }

    /**
     * "alive_activities" holds activities created but not yet destroyed; "finish_activities" holds
     * every destroy seen since registration, in callback order.
     */
    public JSONObject getLifecycleReport() {
        JSONObject lifecycleJson = new JSONObject();
        try {
            lifecycleJson.put("last_create_activity", activityToJson(lastCreateActivity, lastCreateTime));
            lifecycleJson.put("last_start_activity", activityToJson(lastStartActivity, lastStartTime));
            lifecycleJson.put("last_resume_activity", activityToJson(lastResumeActivity, lastResumeTime));
            lifecycleJson.put("last_pause_activity", activityToJson(lastPauseActivity, lastPauseTime));
            lifecycleJson.put("last_stop_activity", activityToJson(lastStopActivity, lastStopTime));
            lifecycleJson.put("alive_activities", aliveActivitiesToJson());
            lifecycleJson.put("finish_activities", destroyedActivitiesToJson());
        } catch (JSONException ignored) {
        }
        return lifecycleJson;
    }

    /**
     * True from a resume until a pause brings the resumed count to zero or below; always false
     * when no callback was registered.
     */
    public boolean isForeground() {
        return this.foreground;
    }
}
