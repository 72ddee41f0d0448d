package com.valrilio.family.manager;

import android.app.Activity;
import android.content.Context;

import com.valrilio.family.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy), so whole parts of the back stack can be closed at once.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Called when the home screen is created: every activity below it (splash, school, role and
     * login screens, an earlier home) is finished, so back from home leaves the app.
     */
    public void goHome() {
        if (activityStack.isEmpty()) {
            return;
        }
        Activity home = activityStack.get(activityStack.size() - 1);
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != home) {
                activity.finish();
            }
        }
    }

    /**
     * Logged out (the server answered 401): the token and login flag are cleared and every open
     * activity is finished. The caller then opens SelectSchoolActivity, which becomes the only
     * screen.
     */
    public void goLogin() {
        PreferenceUtils.putString("token", "");
        PreferenceUtils.putBoolean("isLogin", false);
        finishAllActivity();
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Leaves the app: every open activity is finished.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
