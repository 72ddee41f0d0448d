/*
 * Drives the account tab of HomeActivity and the flows around it under Robolectric, against the
 * stub server that setUp starts. Each test logs in through TestSupport.logIn, builds the screens
 * it needs, then checks shown texts, dialogs, stored preferences and the next started activity.
 * start records every home it builds so tearDown can destroy them. account waits for the version
 * offer before switching tabs, so the tab's own dialogs become the latest one. The last tests call
 * the HTTP pieces directly: a non-JSON reply through ResponCallBack, and RetryIntercepter with a
 * counting network interceptor.
 */
package com.valrilio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.valrilio.family.activity.CommonWebViewActivity;
import com.valrilio.family.activity.HomeActivity;
import com.valrilio.family.activity.LoginActivity;
import com.valrilio.family.activity.SelectSchoolActivity;
import com.valrilio.family.activity.SelectStudengActivity;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.http.ResponCallBack;
import com.valrilio.family.http.RetryIntercepter;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.version.utils.UpdateAppUtils;
import com.valrilio.family.view.dialogs.ChangeStudentDialog;
import com.valrilio.family.view.dialogs.OutLoginDialog;
import com.valrilio.family.view.dialogs.VersionUpLoadDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Account screen, version update, logout, 401 and exit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Controllers of every home that start built, kept so tearDown can destroy each one; JUnit
     * makes a new instance per test, so the list starts empty each time.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test here relies on the stub server's answers, so it runs before any screen is
        // built.
        TestSupport.startServer();
        // A version dialog another test class left open belongs to a looper that is gone: closing
        // it fails once and leaves it closed.
        try {
            UpdateAppUtils.dismiss();
        } catch (IllegalStateException stale) {
            // closed now
        }
    }

    @After
    public void tearDown() {
        // As leaving the home screen does: its version dialog closes and its observer goes.
        for (ActivityController<HomeActivity> home : homes) home.destroy();
    }

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    private HomeActivity start(Intent intent) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        homes.add(home);
        return home.get();
    }

    /** Home as the login left it, on the account tab, once its version offer has shown. */
    private HomeActivity account(Intent intent) {
        HomeActivity home = start(intent);
        // The version offer comes first, so a dialog the account tab opens is the latest one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpLoadDialog);
        TestSupport.tap(home.findViewById(R.id.radio_button3));
        return home;
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call sees the one after it; if
     * nothing was started, getComponent is called on null and the test fails there.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void parentAccountChangesStudentForEveryScreen() {
        // A parent login (type "1", no student number) leads to the student choice, where the
        // first student is picked and next yields the home intent.
        Intent choose = TestSupport.logIn("1", "13800000001", "");
        SelectStudengActivity select = Robolectric.buildActivity(SelectStudengActivity.class, choose).setup().get();
        TestSupport.tap(select, "张小明");
        TestSupport.tap(select.findViewById(R.id.bnt_next));
        HomeActivity home = account(shadowOf(select).getNextStartedActivity());
        String screen = TestSupport.texts(home);
        // texts puts each text on its own line, so this checks greeting and phone number as
        // consecutive lines; screen is passed as the message so a failure prints the whole screen.
        assertTrue(screen, screen.contains("您好，张小明家长！\n账号：13800000001\n"));
        assertTrue(screen, screen.contains("V" + BuildConfig.VERSION_NAME));

        // bnt_change must open the change-student dialog, and the version offer shown earlier must
        // not be the latest dialog any more.
        TestSupport.tap(home.findViewById(R.id.bnt_change));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChangeStudentDialog);
        TestSupport.tap(TestSupport.find(dialog.getWindow().getDecorView(), "张小红"));
        TestSupport.tap(dialog.findViewById(R.id.bnt_right));
        // The choice is stored: the userInfo object in preferences now names the second student,
        // and the greeting updates without reopening home.
        assertEquals("张小红", ((StudentInfo) PreferenceUtils.getObj("userInfo", null)).getName());
        assertTrue(TestSupport.texts(home).contains("您好，张小红家长！"));
        // The course tab reloads for the new student (class 12 is taught by 赵老师).
        TestSupport.tap(home.findViewById(R.id.radio_button1));
        TestSupport.waitFor(() -> TestSupport.texts(home).contains("赵老师"));
        // The earlier student's teacher must be gone, so the course list was replaced, not
        // appended to.
        assertFalse(TestSupport.texts(home).contains("王老师"));
    }

    @Test
    public void studentAccountShowsStudentAndAboutUs() {
        // A student login (type "0") with a student number goes straight to home.
        HomeActivity home = account(TestSupport.logIn("0", "13800000003", "2023030202"));
        assertTrue(TestSupport.texts(home).contains("李华\n三年级2班\n2023030202\n"));
        TestSupport.tap(home.findViewById(R.id.rel_about_ours));
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about intent is built into a real CommonWebViewActivity to check its title and the
        // page its WebView was told to load.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, about).setup().get();
        assertTrue(TestSupport.texts(web).contains("关于我们"));
        assertEquals("http://policy.example/file/userPolicy/ydys.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsLoginAndGoesToSchoolChoice() {
        HomeActivity home = account(TestSupport.logIn("0", "13800000003", "2023030202"));
        TestSupport.tap(home.findViewById(R.id.bnt_out_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OutLoginDialog);
        TestSupport.tap(dialog.findViewById(R.id.bnt_right));
        // Logging out empties the token and writes isLogin false; the default true makes the check
        // fail if the key were only removed.
        assertEquals("", PreferenceUtils.getString("token"));
        assertFalse(PreferenceUtils.getBoolean("isLogin", true));
        assertEquals(SelectSchoolActivity.class.getName(), next(home));
        // Home finishes, so back from the school choice cannot return to it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeOffersTheServersNewerVersion() {
        start(TestSupport.logIn("0", "13800000003", "2023030202"));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpLoadDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // These finds stand as the checks that the release notes and the update button are in the
        // dialog's view tree.
        TestSupport.find(dialog, "1.修复已知问题\n2.作业视频上传更稳定");
        TestSupport.find(dialog, "立即更新");
    }

    @Test
    public void onlyANewerVersionNumberShowsTheDialog() throws Exception {
        HomeActivity home = start(TestSupport.logIn("0", "13800000003", "2023030202"));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpLoadDialog);
        Dialog offered = ShadowDialog.getLatestDialog();
        // BuildConfig.VERSION_NAME is 1.0.4; the parts compare as numbers, a missing part as 0.
        for (String version : new String[]{BuildConfig.VERSION_NAME, "1.0.4.0", "1.0.3", "0.10.9"}) {
            // onHttpListen is called directly with a built reply, so each version is judged in
            // turn without a request.
            home.onHttpListen("/gestepar-app-b/apkversion/version/getLastVersionInfo", version(version));
        }
        // No new dialog was made for any of them.
        assertSame(offered, ShadowDialog.getLatestDialog());
        // 1.0.10 beats 1.0.4 because 10 > 4 as numbers, although "1.0.10" sorts before "1.0.4" as
        // a string.
        home.onHttpListen("/gestepar-app-b/apkversion/version/getLastVersionInfo", version("1.0.10"));
        assertNotSame(offered, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static JSONObject version(String name) throws Exception {
        // The reply shape the handler reads: status 200 and a returnObject array whose first entry
        // carries version_name; name is pasted in unescaped, so it must hold no quote.
        return new JSONObject("{\"status\":200,\"returnObject\":[{\"version_name\":\"" + name + "\"}]}");
    }

    @Test
    public void staleTokenReturnsToSchoolChoice() {
        Intent intent = TestSupport.logIn("0", "13800000003", "2023030202");
        PreferenceUtils.putString("token", "stale");  // one the server does not know
        HomeActivity home = start(intent);
        // Waits for the rejected token's handling to start the next screen.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(SelectSchoolActivity.class.getName(), next(home));
        assertEquals("", PreferenceUtils.getString("token"));
        assertFalse(PreferenceUtils.getBoolean("isLogin", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aReplyThatIsNotJsonReachesTheListenerAsAFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An HTML body, as a gateway error page would send, goes straight to onResponse; the login
        // screen as listener must turn it into the network-error toast.
        new ResponCallBack(Constants.put_app_validateCode_sendSMS, login).onResponse("<html>502 Bad Gateway</html>", 0);
        assertEquals("网络异常,请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFailedRequestGetsItsRetries() throws Exception {
        // An array so the lambda can change the count.
        int[] sent = {0};
        // The retry interceptor is an application interceptor and the counter a network
        // interceptor, so the counter sees each real send, retries included.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryIntercepter(1))
                .addNetworkInterceptor(chain -> {
                    sent[0]++;
                    return chain.proceed(chain.request());
                }).build();
        Request missing = new Request.Builder().url("http://school-a.example/saas/gestepar-app-b/app/none").build();
        // Two calls on one client: one retry each means two sends per 404, so the count is 2 after
        // the first call and 4 after the second; the second call must get its retry too.
        for (int call = 1; call <= 2; call++) {
            // try-with-resources closes each response so its connection is released.
            try (Response response = client.newCall(missing).execute()) {
                assertEquals(404, response.code());
            }
            assertEquals(2 * call, sent[0]);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        HomeActivity home = start(TestSupport.logIn("0", "13800000003", "2023030202"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown consumes the first back press and shows the exit hint.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // exitApp reads the wall clock: a second press 2.1 s later only shows the hint again.
        ShadowToast.reset();
        Thread.sleep(2100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This third press follows the second within two seconds, so home finishes.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
