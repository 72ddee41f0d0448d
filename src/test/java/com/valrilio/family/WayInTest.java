/*
 * End-to-end Robolectric tests of the way into the app. Each test builds real activities and taps
 * their views through TestSupport. It follows the flow by reading the Intent each screen started
 * and building the next activity from it. State passes between steps through PreferenceUtils and
 * the static fields of Constants, which some tests set or swap directly. Server answers come back
 * off the main thread, so checks that depend on them go through TestSupport.waitFor instead of
 * asserting at once.
 */
package com.valrilio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.valrilio.family.activity.CommonWebViewActivity;
import com.valrilio.family.activity.HomeActivity;
import com.valrilio.family.activity.LoginActivity;
import com.valrilio.family.activity.SelectIdentityActivity;
import com.valrilio.family.activity.SelectSchoolActivity;
import com.valrilio.family.activity.SelectStudengActivity;
import com.valrilio.family.activity.SplashActivity;
import com.valrilio.family.activity.WelcomeGuideActivity;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash, welcome, school choice, identity, SMS login, student choice. */
@RunWith(RobolectricTestRunner.class)
public class WayInTest {

    @Before
    public void setUp() {
        // startServer swallows a BindException, so calling it before every test reuses the server
        // that is already listening. It also puts the Tee on System.out first, so the SMS codes
        // the server prints are collected in TestSupport.SMS.
        TestSupport.startServer();
    }

    private static Intent next(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // activity gives the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsWelcomeThenSchoolChoice() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent must resolve to SplashActivity, which checks the manifest's entry
        // point and not only that the class exists.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // With is_first_open unset, an intent is already there after setup without advancing the
        // clock, unlike savedLoginGoesStraightHome below, which idles a second first.
        Intent welcome = next(splash);
        assertEquals(WelcomeGuideActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, welcome).setup().get();
        // No id is named by this text, so find falls back to the visible label.
        TestSupport.tap(guide, "开始使用");
        // The guide sets is_first_open to true, so the flag marks that the first open has already
        // happened.
        assertTrue(PreferenceUtils.getBoolean("is_first_open", false));
        assertEquals(SelectSchoolActivity.class.getName(), next(guide).getComponent().getClassName());
    }

    @Test
    public void schoolChoiceSetsHostAndNeedsThePolicy() {
        SelectSchoolActivity activity = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        // The tap is repeated on each poll until a dialog exists, so the test still passes if the
        // first taps come before the screen can open the picker.
        TestSupport.waitFor(() -> {
            TestSupport.tap(activity.findViewById(R.id.tx_school_name));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView provinces = picker.findViewById(R.id.lv_province);
        // A null view with position 0 selects the first province, which fills the second list.
        provinces.performItemClick(null, 0, 0);
        ListView schools = picker.findViewById(R.id.lv_city);
        // Picking the first school is what sets Constants.HOST and school_id, as checked just
        // below.
        shadowOf(schools).performItemClick(0);
        assertEquals("http://school-a.example/saas", Constants.HOST);
        assertEquals("101", PreferenceUtils.getString("school_id"));

        TestSupport.tap(activity.findViewById(R.id.bnt_next));
        // Without the policy box ticked, next only shows this toast; no activity is started, so
        // the later next(activity) sees the intent from the second tap.
        assertEquals("请先阅读及同意隐私政策", ShadowToast.getTextOfLatestToast());
        TestSupport.tap(activity.findViewById(R.id.box_policy));
        TestSupport.tap(activity.findViewById(R.id.bnt_next));
        assertEquals(SelectIdentityActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void identityThenLoginWithItsChecks() {
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class).setup().get();
        // The second radio button stores role "0", the same role the full login below passes to
        // logIn.
        TestSupport.tap(identity.findViewById(R.id.radio_button2));
        TestSupport.tap(identity.findViewById(R.id.bnt_next));
        assertEquals("0", PreferenceUtils.getString("role"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(identity)).setup().get();
        // The checks come in order: an empty phone is reported first.
        TestSupport.tap(login.findViewById(R.id.bnt_next));
        TestSupport.waitFor(() -> "请输入手机号码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000003");
        TestSupport.tap(login.findViewById(R.id.tx_get_code));
        // With a phone but no serial number, asking for a code is refused with the serial-number
        // toast.
        TestSupport.waitFor(() -> "请输入学号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.edit_code)).setText("1");
        TestSupport.tap(login.findViewById(R.id.bnt_next));
        // A typed code does not get past the missing serial number either.
        TestSupport.waitFor(() -> "请输入学号".equals(ShadowToast.getTextOfLatestToast()));

        // logIn runs on a fresh LoginActivity. It reads the SMS code the server printed for this
        // phone and returns the intent started after next.
        Intent home = TestSupport.logIn("0", "13800000003", "2023030202");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(PreferenceUtils.getBoolean("isLogin", false));
    }

    @Test
    public void loginAnswerWithoutStudentListSaysNoneIsBound() {
        PreferenceUtils.putString("role", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_code)).setText("123456");
        // The static path is kept so the finally block can restore it, and a timed-out wait cannot
        // leave later tests posting to the SMS endpoint.
        String path = Constants.put_app_validateCode_login;
        // the SMS answer is a status 200 without returnObject
        Constants.put_app_validateCode_login = Constants.put_app_validateCode_sendSMS;
        try {
            TestSupport.tap(login.findViewById(R.id.bnt_next));
            // A login answer with no student list makes the screen show this toast instead of
            // starting another activity.
            TestSupport.waitFor(() -> "该家长没有绑定学生".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.put_app_validateCode_login = path;
        }
    }

    @Test
    public void policyPageGoesBackOnlyOnTheBackKeyThenCloses() {
        SelectSchoolActivity school = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        TestSupport.tap(school.findViewById(R.id.tx_policy));
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, next(school)).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // the page's history: the policy, then a link followed on it
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://policy.example/file/userPolicy/yhxy.html");
        // A key other than back leaves the page history alone.
        press(web, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(page.canGoBack());
        // The first back press moves back in the page's history, which leaves nothing more to go
        // back to while the activity stays open.
        press(web, KeyEvent.KEYCODE_BACK);
        assertFalse(page.canGoBack());
        assertFalse(web.isFinishing());
        press(web, KeyEvent.KEYCODE_BACK);
        // With no history left, back finishes the activity.
        assertTrue(web.isFinishing());
    }

    private static void press(android.app.Activity activity, int key) {
        // A full press is sent, down then up, as a hardware key would be.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void parentWithTwoStudentsChoosesOne() {
        // A parent logs in with an empty serial number, and this phone's answer leads to the
        // student choice instead of home.
        Intent choose = TestSupport.logIn("1", "13800000001", "");
        assertEquals(SelectStudengActivity.class.getName(), choose.getComponent().getClassName());
        SelectStudengActivity activity = Robolectric.buildActivity(SelectStudengActivity.class, choose).setup().get();
        TestSupport.tap(activity.findViewById(R.id.bnt_next));
        // Next with no student selected only shows a toast; nothing is started.
        assertEquals("请选择一个学生", ShadowToast.getTextOfLatestToast());
        // The name's TextView is not clickable, so tap walks up to its list row and performs the
        // item click on the AdapterView.
        TestSupport.tap(activity, "张小红");
        TestSupport.tap(activity.findViewById(R.id.bnt_next));
        assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(PreferenceUtils.getBoolean("isLogin", false));
    }

    @Test
    public void savedLoginGoesStraightHome() {
        TestSupport.logIn("0", "13800000003", "2023030202");
        // Setting is_first_open skips the welcome guide, so only the saved login decides where the
        // splash goes.
        PreferenceUtils.putBoolean("is_first_open", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper's clock is advanced one second, so a start the splash posts with a delay
        // of up to a second has run before next is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
