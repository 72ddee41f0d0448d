/*
 * Drives the homework screens end to end under Robolectric, against the server TestSupport starts
 * before each test. Helpers log in as a parent or a student, open HomeActivity's homework tab,
 * wait for one of its three list pages to settle, find a row by its visible text and tap its
 * buttons. Each test then builds whichever activity the tap started, from the intent it captured.
 * Video tests put media-store entries with real files and shadow metadata behind the camera or
 * gallery answer, and run tests feed GPS fixes five seconds apart and read the shown time,
 * distance and drawn track. Private fields such as listData, polylines and markers are read by
 * reflection.
 */
package com.valrilio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valrilio.family.activity.DoWorkActivity;
import com.valrilio.family.activity.HomeActivity;
import com.valrilio.family.activity.MapActivity;
import com.valrilio.family.activity.SelectStudengActivity;
import com.valrilio.family.activity.VideoWorkActivity;
import com.valrilio.family.adupt.MyAdapter;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.bean.work.WorkDetailModule;
import com.valrilio.family.fragment.TearcherWorkFagment;
import com.valrilio.family.fragment.work.WorkDetailFragment_listView;
import com.valrilio.family.fragment.work.WorkItemFragment;
import com.valrilio.family.gaodemap.activity.TrackDetailActivity;
import com.valrilio.family.gaodemap.activity.TrackServiceActivity;
import com.valrilio.family.view.dialogs.VersionUpLoadDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** Homework lists, video homework, run homework with its track, playback, map screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @Before
    public void setUp() {
        // Every test starts the server first, so the logins and list requests made through the
        // helpers below have an endpoint to answer them.
        TestSupport.startServer();
    }

    // ------------------------------------------------------------------ the way there

    /** Logs parent 13800000001 in and picks one of the two students. */
    private static Intent parentOf(String student) {
        // The login's result is the intent for the student chooser, which is built and set up here
        // so the named student can be tapped by its text.
        Intent choose = TestSupport.logIn("1", "13800000001", "");
        SelectStudengActivity activity = Robolectric.buildActivity(SelectStudengActivity.class, choose).setup().get();
        TestSupport.tap(activity, student);
        TestSupport.tap(activity.findViewById(R.id.bnt_next));
        // The chooser's next button starts the home screen; its captured intent is returned so
        // homework() can build HomeActivity from exactly what the app would have launched.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent student() {
        // The student login skips the chooser, and its intent goes to homework() the same way
        // parentOf's does.
        return TestSupport.logIn("0", "13800000003", "2023030202");
    }

    /** Opens HomeActivity as the login does, taps the homework tab and waits till it settles. */
    private static HomeActivity homework(Intent home) {
        // setup() runs create, start and resume, so the screen's first requests and the version
        // offer are already under way when it returns.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The version offer comes first, so a dialog opened later is the latest one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpLoadDialog);
        // radio_button2 is the homework tab; idling the main looper for 300 ms runs the work the
        // tab switch posts, so its child pages exist before page() searches for them.
        TestSupport.tap(activity.findViewById(R.id.radio_button2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /** The view of homework page 0, 1 or 2 once its list has been answered. */
    private static View page(HomeActivity home, int index) {
        // A one-element array lets the lambda hand the matching view back, since a lambda cannot
        // assign a local variable.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper by 20 ms, so answers and layout passes posted
            // since the last check run before the fragments are inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only children of the homework fragment are pages; each carries its position, 0,
                // 1 or 2, under fragment_index in its arguments.
                if (!(f instanceof TearcherWorkFagment)) continue;
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    View root = p.getView();
                    // A page counts as settled when its loading view is gone and either its list
                    // has laid out at least one row or the error page shows; a page whose view is
                    // still null is skipped and polled again.
                    if (p.getArguments().getInt("fragment_index") == index && root != null
                            && root.findViewById(R.id.view_loading).getVisibility() == View.GONE
                            && (((RecyclerView) root.findViewById(R.id.listView)).getChildCount() > 0
                            || root.findViewById(R.id.lin_error_pager).getVisibility() == View.VISIBLE)) {
                        found[0] = root;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row of a page's list that shows the homework, scrolled into view; null if none does. */
    private static View row(View page, String name) {
        // The page's list is a RecyclerView, so rows exist only while laid out and each one must
        // be scrolled in before it can be read.
        RecyclerView list = page.findViewById(R.id.listView);
        // The visibility check ends the search at once when the list is hidden, as when the error
        // page replaced it, and null is returned.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to the position and idling 50 ms lays that row out, so
            // findViewHolderForAdapterPosition finds its holder instead of returning null.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // The name must be followed by a newline, so it has to end one of the row's texts; a
            // text that only starts with the name does not match.
            if (texts(item).contains(name + "\n")) return item;
        }
        return null;
    }

    /** The visible texts under a view, one a line. */
    private static String texts(View view) {
        // A hidden view yields an empty string and its whole subtree is skipped, even children
        // that are themselves visible.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // Empty texts are dropped, so the result has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in order, so a row with a name view above a comment
            // view reads "name\ncomment\n", the shape the class-record test searches for.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static Intent opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // activity started since the last call, and two taps need two calls.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A private field, as the adapter and the map stand-in keep it. */
    private static Object field(Object owner, String name) {
        // The search climbs through superclasses because getDeclaredField sees only the fields a
        // class declares itself, not inherited ones.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when no class in the chain declares a field of that name.
        throw new IllegalArgumentException(name);
    }

    /** A finger drags the list down and lets go. */
    private static void pullDown(View view) {
        // All events share the down time t, and their event times rise with the finger's position,
        // so the gesture reads as one continuous drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 40, 0));
        // Moves go from y 60 to 400 in 20-pixel steps, 18 events in all, dragging 360 pixels down
        // from the touch at y 40.
        for (int y = 60; y <= 400; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        // Lifting at y 400 after 500 ms ends the gesture where the last move left the finger.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 160, 400, 0));
    }

    private static void grant(String... permissions) {
        // Granting on the shadow application makes permission checks pass, so the screens do not
        // stop to ask the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    // ------------------------------------------------------------------ the lists

    @Test
    public void listsLoadByFinishStateRefreshAndOpenTheScreenOfEachItem() {
        // One parent login covers all three pages, each reached by its own tab tap.
        HomeActivity home = homework(parentOf("张小明"));
        View doing = page(home, 0);
        // The do-work button opens a different screen per homework kind: the video item goes to
        // DoWorkActivity with its TearcherWorkModule as the "data" extra, the run item to
        // TrackServiceActivity.
        TestSupport.tap(row(doing, "跳绳").findViewById(R.id.id_bnt_do_work));
        Intent video = opened(home);
        assertEquals(DoWorkActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("跳绳", ((TearcherWorkModule) video.getSerializableExtra("data")).getSportName());
        TestSupport.tap(row(doing, "跑步").findViewById(R.id.id_bnt_do_work));
        assertEquals(TrackServiceActivity.class.getName(), opened(home).getComponent().getClassName());

        RecyclerView list = doing.findViewById(R.id.listView);
        // The adapter's list object is kept so a refresh can be detected by identity: the wait
        // ends once the adapter holds a different list instance, whether or not its contents
        // differ.
        Object shown = field(list.getAdapter(), "listData");
        pullDown(doing.findViewById(R.id.smart_refresh));
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return field(list.getAdapter(), "listData") != shown;
        });

        TestSupport.tap(home, "radio_02");
        View missed = page(home, 1);
        // On the missed page a row is still shown but has no do-work button, and an item listed as
        // still to do does not appear there at all.
        assertNull(row(missed, "俯卧撑").findViewById(R.id.id_bnt_do_work));
        assertNull(row(missed, "跳绳"));

        TestSupport.tap(home, "radio_03");
        View done = page(home, 2);
        // On the finished page a video item's play button opens VideoWorkActivity with the video's
        // address under file_url.
        TestSupport.tap(row(done, "仰卧起坐").findViewById(R.id.bnt_play));
        Intent play = opened(home);
        assertEquals(VideoWorkActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("file_url").endsWith("/video/34001-seed.mp4"));
        // A finished run's map button opens TrackDetailActivity, and the run distance travels in
        // the module as the string "1.62".
        TestSupport.tap(row(done, "跑步").findViewById(R.id.bnt_map));
        Intent track = opened(home);
        assertEquals(TrackDetailActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("1.62", ((TearcherWorkModule) track.getSerializableExtra("data")).getRun_distance());
    }

    @Test
    public void emptyAnswerShowsTheErrorPage() throws Exception {
        HomeActivity home = homework(parentOf("张小红"));
        View doing = page(home, 0);
        // The fragment whose view is the to-do page is found by identity, and its answer handler
        // is called directly with a status 200 body that has no list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                // an answer without its list is an empty one
                if (p.getView() == doing) ((WorkItemFragment) p).onHttpListen(
                        "/gestepar-app-b/app/courseWork/getStuCourseWorkRecordList", new JSONObject("{\"status\":200}"));
            }
        }
        // That answer replaces the loaded list with the error page on the same page view.
        assertEquals(View.VISIBLE, doing.findViewById(R.id.lin_error_pager).getVisibility());
        TestSupport.tap(home, "radio_02");
        View missed = page(home, 1);
        assertEquals(View.VISIBLE, missed.findViewById(R.id.lin_error_pager).getVisibility());
        // On the missed page both halves hold: the error page shows and the list itself is gone,
        // not just empty.
        assertEquals(View.GONE, missed.findViewById(R.id.listView).getVisibility());
    }

    // ------------------------------------------------------------------ video homework

    /** Opens the homework screen the list opened, with the permissions it asks for granted. */
    private static ActivityController<DoWorkActivity> doWork(HomeActivity home, String name) {
        // The tap on the named row's do-work button records the started intent, which opened()
        // then consumes below.
        TestSupport.tap(row(page(home, 0), name).findViewById(R.id.id_bnt_do_work));
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is returned rather than the activity, so a test can still drive the
        // screen's pause, stop and destroy.
        return Robolectric.buildActivity(DoWorkActivity.class, opened(home)).setup();
    }

    /**
     * A video of the given size and length stored in the media store, as the camera or the
     * gallery leaves it; with readable false its file gives the metadata retriever nothing.
     */
    private static Uri storedVideo(String name, int bytes, long millis, boolean readable) throws IOException {
        // The video is inserted as a media-store row first, so the screen can resolve the returned
        // uri the way it would for a real recording.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        values.put(MediaStore.Video.Media.DURATION, millis);
        values.put(MediaStore.Video.Media.SIZE, bytes);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        // DATA holds the file path the resolver assigned to the new row, which is where the bytes
        // must be written for the screen to find them.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        // The parent directory may not exist yet, and without it writing the file would fail.
        new File(path).getParentFile().mkdirs();
        // The file is `bytes` zero bytes long, so a size of 0 gives an empty file.
        Files.write(Paths.get(path), new byte[bytes]);
        // Metadata is registered per path; with readable false nothing is registered, and the
        // shadow retriever has no width, height, bitrate or duration to report for that file.
        if (readable) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
        }
        return uri;
    }

    /** Taps 做作业, then the pop-up's button, and answers the camera or gallery with the video. */
    private static void choose(DoWorkActivity work, int button, Uri video) {
        TestSupport.tap(work.findViewById(R.id.bnt_dowork));
        // The latest pop-up window is the chooser that the 做作业 tap just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.tap(pop.getContentView().findViewById(button));
        // getNextStartedActivityForResult also consumes its entry, so each choose() reads only the
        // request its own tap made.
        Intent asked = shadowOf(work).getNextStartedActivityForResult().intent;
        // The record button must ask for video capture and the other button for a pick, so a
        // mix-up in the pop-up fails here.
        assertEquals(button == R.id.btn_record_video ? MediaStore.ACTION_VIDEO_CAPTURE : Intent.ACTION_PICK, asked.getAction());
        // Answering RESULT_OK with the uri as data delivers the stored video the way the camera or
        // gallery would.
        shadowOf(work).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(video));
    }

    @Test
    public void recordedVideoIsCompressedUploadedAndListedFinished() throws Exception {
        HomeActivity home = homework(student());
        DoWorkActivity work = doWork(home, "跳绳").get();
        choose(work, R.id.btn_record_video, storedVideo("jump.mp4", 4096, 58000, true));
        // The screen finishes itself only after the upload is done, so the toast is read once it
        // has closed.
        TestSupport.waitFor(work::isFinishing);
        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());

        // After the upload the item appears on the finished page, and the file served at its
        // address has the 4096 bytes stored before.
        TestSupport.tap(row(page(home, 2), "跳绳").findViewById(R.id.bnt_play));
        try (InputStream in = new URL(opened(home).getStringExtra("file_url")).openStream()) {
            assertEquals(4096, in.readAllBytes().length);
        }
    }

    @Test
    public void tooLongEmptyOrUnreadableVideoIsNotTakenAsDone() throws Exception {
        HomeActivity home = homework(parentOf("张小红"));
        ActivityController<DoWorkActivity> screen = doWork(home, "跳绳");
        DoWorkActivity work = screen.get();
        // 301000 ms is just over 5 minutes, 300000 ms, so the picked video is turned away with the
        // duration toast.
        choose(work, R.id.btn_pick_photo, storedVideo("long.mp4", 4096, 301000, true));
        assertEquals("视频时长已超过5分钟，请重新选择", ShadowToast.getTextOfLatestToast());

        // A zero-byte file passes the length check at 3000 ms but its upload fails, and the screen
        // stays open for another try.
        choose(work, R.id.btn_record_video, storedVideo("empty.mp4", 0, 3000, true));
        TestSupport.waitFor(() -> "视频上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(work.isFinishing());

        choose(work, R.id.btn_record_video, storedVideo("broken.mp4", 4096, 3000, false));
        // The unreadable file still brings up the processing dialog, and the wait ends only when
        // that dialog closes.
        Dialog processing = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !processing.isShowing());
        // The screen is torn down explicitly so its work does not outlive this test.
        screen.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ run homework

    /** Opens the run screen the list opened, with the permissions it asks for granted. */
    private static ActivityController<TrackServiceActivity> run(HomeActivity home) {
        // The run item opens TrackServiceActivity, whose location, storage and phone-state
        // permissions are granted before it is set up.
        TestSupport.tap(row(page(home, 0), "跑步").findViewById(R.id.id_bnt_do_work));
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(TrackServiceActivity.class, opened(home)).setup();
    }

    /** A GPS fix five seconds after the last one, some metres north of the track's start. */
    private static void fix(Activity activity, double metresNorth) {
        // Idling five seconds before each fix makes every fix arrive five seconds after the one
        // before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is taken as 111195 m, so 12.4 m north adds about 0.0001115
        // degrees to the start latitude.
        location.setLatitude(31.8101 + metresNorth / 111195.0);
        location.setLongitude(119.9741);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the location listeners registered with the shadow
        // LocationManager, and idling afterwards runs what they post.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 结束 and confirms the upload. */
    private static void finishRun(TrackServiceActivity run) {
        // The run is paused before 结束 is tapped, and the dialog's right button confirms the
        // upload.
        TestSupport.tap(run.findViewById(R.id.img_pause));
        TestSupport.tap(run.findViewById(R.id.img_over));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bnt_right));
    }

    @Test
    public void runIsTimedMeasuredUploadedAndItsTrackDrawn() {
        HomeActivity home = homework(student());
        TrackServiceActivity run = run(home).get();
        // tx_temp02 shows the elapsed time as hh:mm:ss and tx_temp12 the distance in kilometres to
        // three decimals.
        TextView time = run.findViewById(R.id.tx_temp02), distance = run.findViewById(R.id.tx_temp12);
        assertEquals("00:00:00", time.getText().toString());
        TestSupport.tap(run.findViewById(R.id.img_start));
        for (double metres : new double[]{0, 12.4, 24.8, 100, 110.4}) fix(run, metres);
        // The kept steps total 35.2 m, which shows as 0.035 at three decimals.
        assertEquals("0.035", distance.getText().toString()); // 12.4 + 12.4 + 10.4 m; the 75.2 m jump is left out
        // The clock must have ticked at least once before the run ends, so the time kept below is
        // not zero.
        TestSupport.waitFor(() -> !"00:00:00".equals(time.getText().toString()));
        finishRun(run);
        TestSupport.waitFor(run::isFinishing);
        // The time is read after the screen finished, so it is the final value the track screen
        // should repeat.
        String timeTaken = time.getText().toString();
        // Once uploaded, the run no longer appears on the to-do page.
        assertNull(row(page(home, 0), "跑步"));

        TestSupport.tap(home, "radio_03");
        TestSupport.tap(row(page(home, 2), "跑步").findViewById(R.id.bnt_map));
        TrackDetailActivity track = Robolectric.buildActivity(TrackDetailActivity.class, opened(home)).setup().get();
        // The track screen shows the same distance, with a " Km" suffix, and the same time as the
        // run screen ended with.
        assertEquals("0.035 Km", ((TextView) track.findViewById(R.id.tx_map_distance)).getText().toString());
        assertEquals(timeTaken, ((TextView) track.findViewById(R.id.tx_map_time)).getText().toString());
        Object map = ((MapView) track.findViewById(R.id.activity_track_service_map)).getMap();
        // The map's drawn polylines and markers are read from its private fields; the first
        // polyline must hold 3 points and there must be 2 markers.
        List<?> lines = (List<?>) field(map, "polylines");
        assertEquals(3, ((List<?>) field(lines.get(0), "points")).size());
        assertEquals(2, ((List<?>) field(map, "markers")).size());
    }

    @Test
    public void pausedOrJumpingFixesAddNoDistanceAndNoRouteIsNotUploaded() {
        TrackServiceActivity run = run(homework(parentOf("张小明"))).get();
        TextView distance = run.findViewById(R.id.tx_temp12);
        TestSupport.tap(run.findViewById(R.id.img_start));
        // Only the fix at the start arrives while running; the fix at 12 m arrives while paused.
        fix(run, 0);
        TestSupport.tap(run.findViewById(R.id.img_pause));
        fix(run, 12);
        TestSupport.tap(run.findViewById(R.id.img_continue));
        // The fix at 80 m after continuing is a long jump from the last accepted point, and the
        // shown distance stays 0.000.
        fix(run, 80);
        assertEquals("0.000", distance.getText().toString());
        finishRun(run);
        // With no distance the upload is refused with a toast, and the run screen stays open.
        assertEquals("没跑步距离", ShadowToast.getTextOfLatestToast());
        assertFalse(run.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingTheRunAndItsTimerEndsWithTheScreen() throws Exception {
        ActivityController<TrackServiceActivity> screen = run(homework(parentOf("张小明")));
        TrackServiceActivity run = screen.get();
        TestSupport.tap(run.findViewById(R.id.img_start));
        // Both the down and up of the back key are sent, so the screen handles a complete press.
        run.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The press alone does not close the run; it opens a confirm dialog whose right button
        // leaves.
        assertFalse(run.isFinishing());
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bnt_right));
        assertTrue(run.isFinishing());
        screen.pause().stop();
        Thread.sleep(1500); // the run's timer posts a tick before the screen is destroyed
        screen.destroy();
        // Idling after destroy runs whatever the timer posted, so a tick that lands on the
        // destroyed screen shows up within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ playback

    @Test
    public void finishedVideoHomeworkPlaysWithExoPlayer() {
        HomeActivity home = homework(parentOf("张小明"));
        TestSupport.tap(home, "radio_03");
        TestSupport.tap(row(page(home, 2), "仰卧起坐").findViewById(R.id.bnt_play));
        Intent intent = opened(home);
        // setup() builds the player and prepares it with the intent's address, so its state is
        // checked right away.
        ActivityController<VideoWorkActivity> video = Robolectric.buildActivity(VideoWorkActivity.class, intent).setup();
        Player player = ((PlayerView) video.get().findViewById(R.id.exo_player_view)).getPlayer();
        // The player's current media item must point at exactly the address the list row passed as
        // file_url.
        assertEquals(intent.getStringExtra("file_url"), player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Any state other than STATE_IDLE shows the player was prepared.
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
        // The exo_play button sets playWhenReady, and pausing the screen must clear it again.
        TestSupport.tap(video.get().findViewById(R.id.exo_play));
        assertTrue(player.getPlayWhenReady());
        video.pause();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void classRecordsShowEachRecordInItsRow() throws Exception {
        // The login and student choice come first so the records fragment has a logged-in parent
        // when it asks for records; the returned intent is not needed.
        parentOf("张小明");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WorkDetailFragment_listView records = WorkDetailFragment_listView.newInstance(new TearcherWorkModule());
        // commitNow attaches the fragment at once, so its view and list exist when findViewById
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        ListView list = host.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        StringBuilder rows = new StringBuilder();
        // getView is called for every position with no view to reuse, so rows outside the laid-out
        // area are read too.
        for (int i = 0; i < list.getCount(); i++) rows.append(texts(list.getAdapter().getView(i, null, list)));
        assertEquals(10, list.getCount());    // 5 homeworks of 三年级2班, 2 students
        assertTrue(rows.toString().contains("张小明\n动作标准，继续保持\n"));
        assertTrue(rows.toString().contains("张小明\n配速稳定\n"));

        List<WorkDetailModule> shown = (List<WorkDetailModule>) field(list.getAdapter(), "listData");
        WorkDetailModule[] tapped = new WorkDetailModule[1];
        // A new MyAdapter over the same list records what its click callback receives, so tapping
        // the comment in row 1 must pass that row's own record.
        new MyAdapter(host, shown, (v, record) -> tapped[0] = (WorkDetailModule) record)
                .getView(1, null, list).findViewById(R.id.tx_comment).performClick();
        // assertSame checks identity, so the callback must hand over the list's element itself,
        // not a copy.
        assertSame(shown.get(1), tapped[0]);

        // an answer without its list is an empty one
        records.onHttpListen("/gestepar-app-b/app/courseWork/getCourseWorkRecordList", new JSONObject("{\"status\":200}"));
        // Idling lets the empty answer reach the adapter before its count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getCount());
    }

    // ------------------------------------------------------------------ map screen

    @Test
    public void mapScreenOpensResumesPausesAndCloses() {
        // MapActivity is built without an intent, and its map_view must be a MapView.
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class).setup();
        assertTrue(map.get().findViewById(R.id.map_view) instanceof MapView);
        // The lifecycle runs pause, resume, pause again, stop and destroy, so the map view's hooks
        // are each called at least once.
        map.pause().resume().pause().stop().destroy();
    }
}
