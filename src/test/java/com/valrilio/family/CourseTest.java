/*
 * Checks the course list on a student's home, the course detail screen and the timetable against
 * the stub server. open builds and records each activity so tearDown can destroy them newest
 * first; studentHome waits for the three courses and drains the intents home started. Reload and
 * timer checks count the answers logged under the httpdata tag and let real time pass with sleep,
 * since answers and timers run off the main thread. Gestures are built MotionEvents: tapDay taps a
 * column of a week calendar, pull drags down the refresh layout.
 */
package com.valrilio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.family.activity.ClassDetailActivity;
import com.valrilio.family.activity.HomeActivity;
import com.valrilio.family.activity.MyTimeTableActivity;
import com.valrilio.family.activity.SelectStudengActivity;
import com.valrilio.family.bean.CourseDetailModule;
import com.valrilio.family.bean.TeacherCourseModule;
import com.valrilio.family.view.HistoGram;
import com.valrilio.family.view.dialogs.VersionUpLoadDialog;
import com.valrilio.family.weekcalendarview.WeekCalendarView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** My courses, course detail and timetable on the server's data. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /** Closed after each test, so no screen stays registered and no course timer keeps running. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Reverse order destroys later screens before the ones that opened them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** 李华's home: class 11 has one course ended, one in progress and one not started today. */
    private HomeActivity studentHome() {
        HomeActivity home = open(HomeActivity.class, TestSupport.logIn("0", "13800000003", "2023030202"));
        RecyclerView list = home.findViewById(R.id.listView);
        // The wait ends only once the adapter holds all three of the day's courses.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // later calls see only what the test causes.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the permission request HomeActivity starts
        }
        return home;
    }

    /** Answers the app got from the server for a path (ResponCallBack logs each one). */
    private static long answers(String path) {
        return ShadowLog.getLogsForTag("httpdata").stream()
                .filter(log -> log.msg.contains("action=/gestepar-app-b/" + path)).count();
    }

    /** Lets real time pass (answers and timers run on other threads) while the main looper idles. */
    private static void sleep(long millis) {
        // The deadline is fixed once; waitFor keeps polling until the clock passes it.
        long end = System.currentTimeMillis() + millis;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Column of today in the calendar's week, Monday 0 to Sunday 6. */
    private static int todayColumn() {
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7; adding 5 modulo 7 maps Monday 2 to 0 and Sunday
        // 1 to 6, e.g. Wednesday 4 gives 9 % 7 = 2.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private static void tapDay(View calendar, int column) {
        long t = SystemClock.uptimeMillis();
        // x is the middle of the column, e.g. column 3 of a 700 px wide view gives 700 × 3.5 / 7 =
        // 350; y lies at three quarters of the height.
        float x = calendar.getWidth() * (column + 0.5f) / 7, y = calendar.getHeight() * 0.75f;
        // Down and up at the same point 50 ms apart make a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a finger's next tap comes later than a double tap would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags a finger down over the refresh layout and lets the spinner run. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves in 20 px steps from y 20 to 400, each stamped y ms after the down, then lifts at
        // 400.
        for (int y = 20; y <= 400; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 400, 0));
        // 1.5 seconds of looper time for the spinner and the reload it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The row of the course list shown in a state's item type: 1 not started, 2 in progress, 3 ended. */
    private static View rowOfType(RecyclerView list, int type) {
        int position = 0;
        while (list.getAdapter().getItemViewType(position) != type) position++;
        return row(list, position);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling alone does not bind the holder; the wait ends once it exists for that
        // position.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A timetable row's cells, index w standing for weekday w + 1, so weekdays 1 to 6.
     */
    private static final int[] WEEK_CELLS = {R.id.lin_tab1, R.id.lin_tab2, R.id.lin_tab3, R.id.lin_tab4,
            R.id.lin_tab5, R.id.lin_tab6};

    /** The weekdays (1 Monday) whose timetable cells are marked. */
    private static Set<Integer> markedWeekdays(RecyclerView grid) {
        Set<Integer> marked = new HashSet<>();
        // Only rows currently laid out as children are looked at.
        for (int i = 0; i < grid.getChildCount(); i++) {
            for (int w = 0; w < WEEK_CELLS.length; w++) {
                if (grid.getChildAt(i).findViewById(WEEK_CELLS[w]).isSelected()) marked.add(w + 1);
            }
        }
        return marked;
    }

    private static View timetableRow(RecyclerView grid, String start) {
        // The row is two levels above the view showing the start time.
        return (View) TestSupport.find(grid, start).getParent().getParent();
    }

    @Test
    public void myCoursesShowTheChosenDayInTheirStatesAndReload() {
        HomeActivity home = studentHome();
        RecyclerView list = home.findViewById(R.id.listView);
        WeekCalendarView calendar = home.findViewById(R.id.weekCalendarView);
        Calendar today = Calendar.getInstance();
        // Today at midnight, which the calendar must have selected on opening.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        assertEquals(today.getTime(), calendar.getSelectedDate());
        // The three courses cover all three states, one each.
        assertEquals(Set.of(1, 2, 3), new HashSet<>(List.of(list.getAdapter().getItemViewType(0),
                list.getAdapter().getItemViewType(1), list.getAdapter().getItemViewType(2))));
        assertTrue(TestSupport.texts(home).contains("查看详情"));

        View errorPage = home.findViewById(R.id.lin_error_pager);
        // Two columns after today, wrapping to the week's start, is a day with no course, so the
        // error page replaces the list.
        tapDay(calendar, (todayColumn() + 2) % 7);
        TestSupport.waitFor(() -> errorPage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Back on today the list returns with the same three courses.
        tapDay(calendar, todayColumn());
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, errorPage.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());

        // Taken before the pull, so the wait below needs at least one new list answer.
        long before = answers("wechat/courseRecord/list");
        pull(home.findViewById(R.id.smart_refresh));
        TestSupport.waitFor(() -> answers("wechat/courseRecord/list") > before);
    }

    @Test
    public void inProgressCourseShowsItsDataAlarmsAndReloadsOnItsTimer() {
        HomeActivity home = studentHome();
        RecyclerView list = home.findViewById(R.id.listView);
        TestSupport.tap(rowOfType(list, 2));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The course goes to the detail screen as the serializable "data" extra.
        TeacherCourseModule course = (TeacherCourseModule) intent.getSerializableExtra("data");
        assertEquals(2, course.getCourseStatus());
        ClassDetailActivity detail = open(ClassDetailActivity.class, intent);
        ViewGroup chart = detail.findViewById(R.id.lin_chart);
        // Waits for both the chart and the SOS alarm the server reports for this course.
        TestSupport.waitFor(() -> chart.getChildCount() > 0 && TestSupport.texts(detail).contains("李华触发了SOS告警"));

        View header = detail.findViewById(R.id.lin_01);
        assertEquals("李华", text(header, R.id.tx_name));
        assertEquals("体育课", text(header, R.id.tx_class_name));
        assertEquals("三年级2班", text(header, R.id.tx_grade));
        assertEquals("东操场", text(header, R.id.tx_location));
        // The header shows only the part after the space of each start and end stamp, joined by
        // "~".
        assertEquals(course.getCourseStartTime().split(" ")[1] + "~" + course.getCourseEndTime().split(" ")[1],
                text(header, R.id.id_time));
        View root = detail.getWindow().getDecorView();
        // Each figure is a number and its unit; the kilocalories may hold a decimal point.
        assertTrue(text(root, R.id.tx_pj_xinlv).matches("\\d+ bpm"));
        assertTrue(text(root, R.id.tx_zuida_xinlv).matches("\\d+ bpm"));
        assertTrue(text(root, R.id.tx_step).matches("\\d+ Step"));
        assertTrue(text(root, R.id.tx_kal).matches("[\\d.]+ Kcal"));
        assertTrue(text(root, R.id.tx_xinlv).matches("\\d+ Pct"));
        assertTrue(chart.getChildAt(0) instanceof HistoGram);

        // the timer's first tick comes a second after opening
        TestSupport.waitFor(() -> answers("wechat/courseRecord/query") >= 2);
        // After the timer's reload the chart still has one child, so a reload replaces it instead
        // of adding another.
        sleep(500);
        assertEquals(1, chart.getChildCount());
    }

    @Test
    public void aCourseOpenedTwiceReloadsOnOneTimer() {
        HomeActivity home = studentHome();
        TestSupport.tap(rowOfType(home.findViewById(R.id.listView), 2));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The first screen is built outside open and paused, so it stays alive but in the
        // background; it is destroyed by hand at the end.
        ActivityController<ClassDetailActivity> first = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup();
        first.pause();
        open(ClassDetailActivity.class, intent);
        // the two openings, then the second one's first tick a second later
        TestSupport.waitFor(() -> answers("wechat/courseRecord/query") >= 3);
        sleep(1500);
        // The count must still be exactly 3 after 1.5 more seconds.
        assertEquals(3, answers("wechat/courseRecord/query"));
        first.stop().destroy();
    }

    @Test
    public void onlyStartedCoursesOpenAndAnEndedOneDoesNotReload() {
        HomeActivity home = studentHome();
        RecyclerView list = home.findViewById(R.id.listView);
        TestSupport.tap(rowOfType(list, 1));
        // A course not yet started opens nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        TestSupport.tap(rowOfType(list, 3));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(3, ((TeacherCourseModule) intent.getSerializableExtra("data")).getCourseStatus());
        // Built outside open so it can be destroyed before the sticky check below.
        ActivityController<ClassDetailActivity> controller = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup();
        ClassDetailActivity detail = controller.get();
        TestSupport.waitFor(() -> "东操场".equals(text(detail.findViewById(R.id.lin_01), R.id.tx_location)));
        ViewGroup chart = detail.findViewById(R.id.lin_chart);
        TestSupport.waitFor(() -> chart.getChildCount() > 0);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tx_pj_xinlv).matches("\\d+ bpm"));
        sleep(1600);
        // 1.6 seconds later still only the first query has come back, so an ended course starts no
        // timer.
        assertEquals(1, answers("wechat/courseRecord/query"));
        assertEquals(1, chart.getChildCount());

        // the next course's pages get no earlier course's data
        controller.pause().stop().destroy();
        // Destroying the detail screen removes the sticky course data.
        assertNull(EventBus.getDefault().getStickyEvent(CourseDetailModule.class));
    }

    @Test
    public void detailOpenedWithoutACourseClosesCleanly() {
        // With no intent extras the full lifecycle must still run without throwing.
        Robolectric.buildActivity(ClassDetailActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void timetableShowsTheWeekAndMarksTheChosenWeekday() {
        HomeActivity home = studentHome();
        // Taps by id name: the account tab, then its timetable entry.
        TestSupport.tap(home, "radio_button3");
        TestSupport.tap(home, "rel_my_timetable");
        MyTimeTableActivity timetable = open(MyTimeTableActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView grid = timetable.findViewById(R.id.listView);
        // Six rows of lesson times.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 6);

        // In the 08:50 row, the view with id tx_teacher_name shows its end time.
        View second = timetableRow(grid, "08:50");
        assertEquals("09:30", text(second, R.id.tx_teacher_name));
        // The cells' number suffixes are columns, each holding a class name and teacher.
        assertEquals("健康课", text(second, R.id.tx_class_name4));
        assertEquals("李老师", text(second, R.id.tx_teacher_name4));
        assertEquals("体育", text(second, R.id.tx_class_name5));
        assertEquals("体育", text(timetableRow(grid, "10:00"), R.id.tx_class_name1));
        assertEquals("足球", text(timetableRow(grid, "14:50"), R.id.tx_class_name7));

        View calendar = timetable.findViewById(R.id.weekCalendarView);
        // Column 0 marks weekday 1 and column 3 marks weekday 4; the sixth column marks no cell.
        tapDay(calendar, 0);
        assertEquals(Set.of(1), markedWeekdays(grid));
        tapDay(calendar, 3);
        assertEquals(Set.of(4), markedWeekdays(grid));
        tapDay(calendar, 5);
        assertEquals(Set.of(), markedWeekdays(grid));
    }

    @Test
    public void changingTheStudentReloadsCoursesAndTimetable() {
        Intent choose = TestSupport.logIn("1", "13800000001", "");
        SelectStudengActivity select = open(SelectStudengActivity.class, choose);
        TestSupport.tap(select, "张小明");
        TestSupport.tap(select.findViewById(R.id.bnt_next));
        HomeActivity home = open(HomeActivity.class, shadowOf(select).getNextStartedActivity());
        // Waits for the first student's courses and for the version offer, so later dialogs become
        // the latest one.
        TestSupport.waitFor(() -> TestSupport.texts(home).contains("王老师")
                && ShadowDialog.getLatestDialog() instanceof VersionUpLoadDialog);

        TestSupport.tap(home, "radio_button3");
        TestSupport.tap(home, "bnt_change");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second student is chosen in the change dialog and confirmed with bnt_right.
        TestSupport.tap(TestSupport.find(dialog.getWindow().getDecorView(), "张小红"));
        TestSupport.tap(dialog.findViewById(R.id.bnt_right));
        TestSupport.tap(home, "radio_button1");
        // The course tab reloads, showing the new student's teacher and none of the old one's.
        TestSupport.waitFor(() -> TestSupport.texts(home).contains("赵老师"));
        assertFalse(TestSupport.texts(home).contains("王老师"));

        TestSupport.tap(home, "radio_button3");
        TestSupport.tap(home, "rel_my_timetable");
        Intent timetable = null;
        // Home started other activities before, so every queued intent is drained and the last,
        // the timetable's, kept.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) timetable = next;
        MyTimeTableActivity screen = open(MyTimeTableActivity.class, timetable);
        RecyclerView grid = screen.findViewById(R.id.listView);
        // Both the six rows and the new student's teacher must be present, so the timetable loaded
        // for the new student.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 6 && TestSupport.texts(screen).contains("赵老师"));
        assertFalse(TestSupport.texts(screen).contains("王老师"));
    }
}
