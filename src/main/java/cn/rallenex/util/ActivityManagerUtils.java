/*
 * Keeps a process-wide list of activities that callers add and remove themselves; nothing here
 * registers them. The last entry added counts as the top.
 */
package cn.rallenex.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in start order, so the top one can be found and all can be closed on
 * exit or logout.
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; removing an activity that was never added does
        // nothing.
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public void removeAllActivity() {
        // The list is copied and cleared before finishing, so an activity that calls
        // removeActivity while finishing does not change the list being iterated.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            // Activities already finishing are skipped, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
