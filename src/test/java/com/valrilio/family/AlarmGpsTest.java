/*
 * Exercises the alarm screen, a WarningFragment hosted in a bare AppCompatActivity after a parent
 * picks the first student, and GpsActivity with Robolectric's location shadow. Alarm tests wait
 * until the pager's child fragments have views, then read their RecyclerView rows. GPS tests grant
 * fine location before building the screen, feed one fixed fix through ShadowLocationManager and
 * idle the main looper so posted callbacks run; advancing the looper's clock reaches the screen's
 * timeout.
 */
package com.valrilio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.family.activity.SelectStudengActivity;
import com.valrilio.family.event.EventWaringNumberModule;
import com.valrilio.family.fragment.WarningFragment;
import com.valrilio.family.fragment.WaringFragmentItem1;
import com.valrilio.family.fragment.WaringHistoryFragment;
import com.valrilio.family.map.GpsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The alarm screen (current alarms, history) and the GPS screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmGpsTest {
    /** Closed after each test, so no alarm page of an earlier test stays on the bus. */
    private static final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();

    @After
    public void tearDown() {
        // Lifecycle order lets the fragments' teardown run; clearing makes the next test's host
        // land at index 0 again.
        for (ActivityController<AppCompatActivity> host : hosts) host.pause().stop().destroy();
        hosts.clear();
    }

    /** The alarm screen hosted in an activity, as 张小明's parent sees it. */
    private static AppCompatActivity alarmScreen() {
        // Goes through the student choice as a parent, picking the first student; the activity
        // that choice would start is never built.
        SelectStudengActivity choose = Robolectric.buildActivity(SelectStudengActivity.class,
                TestSupport.logIn("1", "13800000001", "")).setup().get();
        TestSupport.tap(choose, "张小明");
        TestSupport.tap(choose.findViewById(R.id.bnt_next));
        hosts.add(Robolectric.buildActivity(AppCompatActivity.class).setup());
        // Index 0 holds because tearDown empties hosts and each test calls alarmScreen once.
        AppCompatActivity host = hosts.get(0).get();
        // commitNow attaches the fragment at once, so its views exist on return; the pages inside
        // come later through the pager, which is why page waits.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WarningFragment()).commitNow();
        return host;
    }

    /** The view of a page of the alarm screen, once the pager has made it. */
    private static View page(AppCompatActivity host, Class<? extends Fragment> type) {
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            // The alarm screen is the host's first fragment and its pages are that fragment's
            // children; a later match overwrites an earlier one.
            for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The alert line of a list's first row: a heart-rate text or an SOS text. */
    private static String firstAlert(RecyclerView list) {
        View row = list.getChildAt(0);
        // isShown is true only if the view and every ancestor are visible, so a hidden SOS line
        // falls back to the heart-rate line.
        return row.findViewById(R.id.tx_sos).isShown() ? text(row, R.id.tx_sos) : text(row, R.id.tx_xinlv_warn);
    }

    @Test
    public void currentAlarmsLoadByReadState() {
        View current = page(alarmScreen(), WaringFragmentItem1.class);
        RecyclerView list = current.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Unread alarms come first, and the top row is the 186 bpm heart-rate alert.
        assertEquals("张小明 心率过高 186 bpm", firstAlert(list));
        assertEquals("三年级2班", text(list.getChildAt(0), R.id.tx_grade));

        // radio_02 switches the page to the other read state, which reloads the list.
        TestSupport.tap(current.findViewById(R.id.radio_02));
        TestSupport.waitFor(() -> current.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        // The list may come back empty or refilled; the wait ends once the 186 alert is no longer
        // first.
        TestSupport.waitFor(() -> list.getChildCount() == 0 || !firstAlert(list).contains("186"));
        // Every shown row must name the same looker.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("王老师", text(list.getChildAt(i), R.id.tx_looker));
        }
    }

    @Test
    public void aReloadPostedBeforeTheScreenReloadsItOnceAndLeavesWithIt() {
        // Posted sticky before the screen exists, so the page receives it as it registers.
        EventBus.getDefault().postSticky(new EventWaringNumberModule("1"));
        AppCompatActivity host = alarmScreen();
        page(host, WaringFragmentItem1.class);
        // Two answers for the current list: the page's own load and the one the event triggered; a
        // third would mean it reloaded again.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("httpdata").stream()
                .filter(log -> log.msg.contains("action=/gestepar-app-b/app/alarm/currentAlarmList")).count() == 2);
        // The page removes the sticky event, so a later alarm screen will not reload from it.
        assertNull(EventBus.getDefault().getStickyEvent(EventWaringNumberModule.class));
        Fragment current = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        // Called early to destroy the host here; the @After run then finds hosts empty.
        tearDown();
        // Destroying the page must unregister it from the bus.
        assertFalse(EventBus.getDefault().isRegistered(current));
    }

    @Test
    public void historySplitsHandledAndPending() {
        AppCompatActivity host = alarmScreen();
        TestSupport.tap(host, "radio_02");
        View history = page(host, WaringHistoryFragment.class);
        RecyclerView read = history.findViewById(R.id.listView_read);
        RecyclerView unread = history.findViewById(R.id.listView_unread);
        TestSupport.waitFor(() -> read.getChildCount() > 0);
        // Both counts come from the server's history reply: two pending, two handled.
        assertEquals("未处理2", text(history, R.id.tx_unHander_count));
        assertEquals("已处理2", text(history, R.id.tx_hander_count));
        // The pending list's top row is the 186 bpm alert and the handled list's the 182 bpm one.
        assertEquals("张小明 心率过高 186 bpm", firstAlert(unread));
        assertEquals("张小明 心率过高 182 bpm", firstAlert(read));
        assertEquals("王老师", text(read.getChildAt(0), R.id.tx_looker));
    }

    private static ActivityController<GpsActivity> gpsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The controller is returned so a test can drive the screen's lifecycle.
        return Robolectric.buildActivity(GpsActivity.class).setup();
    }

    private static LocationManager locations() {
        // Its shadow simulates fixes and switches providers on and off.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A fixed fix whose fields the screen prints; the expected text formats the time with
     * Date.toLocaleString, so the check follows the test's default locale and time zone.
     */
    private static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        fix.setAccuracy(5);
        fix.setAltitude(44);
        fix.setSpeed(1.5f);
        fix.setTime(1700000000000L);
        return fix;
    }

    @Test
    public void gpsShowsTheFixItGets() {
        GpsActivity gps = gpsScreen().get();
        TestSupport.tap(gps, "启动GPS");
        // Starting shows the running text and turns the button into stop.
        assertEquals("GPS执行中……", text(gps.getWindow().getDecorView(), R.id.tvContent));
        assertEquals("停止GPS", text(gps.getWindow().getDecorView(), R.id.btnGPS));
        shadowOf(locations()).simulateLocation(fix());
        // simulateLocation hands the fix to listeners; idling runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Float and double print with a decimal, so accuracy 5 becomes 5.0 and altitude 44 becomes
        // 44.0.
        assertEquals("获取到GPS返回信息：\n经度：116.4\n纬度：39.9\n精度：5.0\n海拔：44.0\n速度：1.5\n时间："
                + new Date(1700000000000L).toLocaleString(), text(gps.getWindow().getDecorView(), R.id.tvContent));
        // After one fix the screen is back to start.
        assertEquals("启动GPS", text(gps.getWindow().getDecorView(), R.id.btnGPS));
    }

    @Test
    public void gpsStopTimeOutAndSwitchedOff() {
        GpsActivity gps = gpsScreen().get();
        View root = gps.getWindow().getDecorView();
        TestSupport.tap(gps, "启动GPS");
        TestSupport.tap(gps, "停止GPS");
        // A fix after stop must not reach the screen.
        shadowOf(locations()).simulateLocation(fix());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GPS已停止", text(root, R.id.tvContent));
        assertEquals("启动GPS", text(root, R.id.btnGPS));

        TestSupport.tap(gps, "启动GPS");
        // 299 seconds of looper time leave it running; the next second reaches the 300 second
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertEquals("GPS执行中……", text(root, R.id.tvContent));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("GPS调用失败：GPS超时退出", text(root, R.id.tvContent));
        assertEquals("启动GPS", text(root, R.id.btnGPS));

        // With the provider off, starting fails at once.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestSupport.tap(gps, "启动GPS");
        assertEquals("GPS调用失败：GPS硬件关闭", text(root, R.id.tvContent));
        assertEquals("启动GPS", text(root, R.id.btnGPS));
    }

    @Test
    public void gpsStopsWhenTheScreenIsDestroyed() {
        ActivityController<GpsActivity> screen = gpsScreen();
        TestSupport.tap(screen.get(), "启动GPS");
        screen.pause().stop().destroy();
        shadowOf(locations()).simulateLocation(fix());
        shadowOf(Looper.getMainLooper()).idle();
        // The text stays at the running state, so the fix after destruction updates nothing.
        assertEquals("GPS执行中……", text(screen.get().getWindow().getDecorView(), R.id.tvContent));
    }
}
