/*
 * Draws one week as a 7-column grid and lets the user pick a day or page between weeks. The
 * constructor selects today and shows its Monday's week. The GestureDetector sends taps to
 * onTapDay, which maps a column to a date, and flings to showWeek, which moves weekStart by seven
 * days. Both change state and then call invalidate. onDraw walks the seven days from weekStart and
 * colours each one. Every stored Calendar goes through dayOf, so compareTo, before and after
 * compare whole days.
 */
package com.valrilio.family.weekcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valrilio.family.interfaces.OnClickListen;

import java.util.Calendar;
import java.util.Date;

/**
 * One week, Monday to Sunday: weekday names on top, day numbers below. Today is selected at the
 * start. Tapping a day inside the range set by setRange selects it and tells the listener; a
 * sideways swipe shows the previous or next week as long as that week has a day in the range.
 */
public class WeekCalendarView extends View {
    /**
     * One label per column, Monday first, matching the order mondayOf gives weekStart.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_WEEK_NAME = 0xFF999999;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final int COLOR_TODAY = 0xFF568DEF;
    private static final int COLOR_SELECTED_BG = 0xFF568DEF;
    private static final int COLOR_SELECTED_TEXT = 0xFFFFFFFF;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float density;

    /** Both ends at midnight; null means no limit. */
    private Calendar minDate, maxDate;
    private Calendar selectedDate;
    /** Monday of the week on screen. */
    private Calendar weekStart;
    private OnClickListen<DateBean> onClickListen;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scales the dp sizes used in onMeasure and onDraw to pixels.
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(COLOR_SELECTED_BG);
        circlePaint.setStyle(Paint.Style.FILL);
        selectedDate = dayOf(Calendar.getInstance());
        weekStart = mondayOf(selectedDate);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture; otherwise the detector would not report the
                // later tap or fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Example: width 700 and x 350 give 350*7/700 = 3.5, truncated to column 3,
                // Thursday. A touch at the right edge can give 7, which onTapDay rejects.
                onTapDay((int) (e.getX() * 7 / getWidth()));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are mostly vertical are not consumed, so they fall through to
                // super.onTouchEvent.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative velocity) shows the next week; a rightward one shows
                // the previous week.
                showWeek(velocityX < 0 ? 7 : -7);
                return true;
            }
        });
    }

    /**
     * Works on a clone, so the caller's Calendar keeps its time of day.
     */
    private static Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static Calendar mondayOf(Calendar day) {
        // Example: a Wednesday has DAY_OF_WEEK 4, and (4+5)%7 = 2, so the date goes back two days.
        Calendar monday = (Calendar) day.clone();
        // SUNDAY is 1 and MONDAY 2, so this gives 0 for Monday up to 6 for Sunday.
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return monday;
    }

    private boolean inRange(Calendar day) {
        // Both ends are inclusive: a day equal to minDate or maxDate is in range.
        return (minDate == null || !day.before(minDate)) && (maxDate == null || !day.after(maxDate));
    }

    /**
     * Limits the days that can be chosen. A selection outside the new range moves to its nearest
     * end, and the week holding the selection is shown.
     */
    public void setRange(Calendar min, Calendar max) {
        // A bound passed with a time of day still includes that whole day.
        minDate = min == null ? null : dayOf(min);
        maxDate = max == null ? null : dayOf(max);
        if (minDate != null && selectedDate.before(minDate)) {
            selectedDate = (Calendar) minDate.clone();
        }
        if (maxDate != null && selectedDate.after(maxDate)) {
            selectedDate = (Calendar) maxDate.clone();
        }
        weekStart = mondayOf(selectedDate);
        invalidate();
    }

    public void setOnClickListen(OnClickListen<DateBean> onClickListen) {
        this.onClickListen = onClickListen;
    }

    /**
     * The selected day at midnight.
     */
    public Date getSelectedDate() {
        return selectedDate.getTime();
    }

    private void showWeek(int days) {
        Calendar start = (Calendar) weekStart.clone();
        start.add(Calendar.DATE, days);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 6);
        // A week is refused only when all seven days fall outside the range. Example: if minDate
        // is this week's Wednesday, the previous week ends on the Sunday before it, so a backward
        // swipe is ignored.
        if ((minDate != null && end.before(minDate)) || (maxDate != null && start.after(maxDate))) {
            return;
        }
        weekStart = start;
        invalidate();
    }

    private void onTapDay(int column) {
        if (column < 0 || column > 6) {
            return;
        }
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DATE, column);
        // Taps on disabled days change nothing and do not reach the listener.
        if (!inRange(day)) {
            return;
        }
        selectedDate = day;
        invalidate();
        if (onClickListen != null) {
            // The listener gets a DateBean with a 1-based month, not the Calendar's 0-based one.
            onClickListen.onClick(this, new DateBean(day));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the View's own handling when the detector does not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a given height the view is 64 dp high.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (64 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top half holds the weekday names and the bottom half the day numbers, each centred
        // in its half.
        float cellWidth = getWidth() / 7f;
        float half = getHeight() / 2f;
        Calendar today = dayOf(Calendar.getInstance());
        // Fits the circle inside both the cell width and the half height, leaving a 2 dp margin.
        float radius = Math.min(cellWidth, half) / 2 - 2 * density;
        Calendar day = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            float cx = cellWidth * i + cellWidth / 2;
            textPaint.setTextSize(12 * density);
            textPaint.setColor(COLOR_WEEK_NAME);
            drawCentered(canvas, WEEK_NAMES[i], cx, half / 2);

            float cy = half + half / 2;
            textPaint.setTextSize(15 * density);
            // Checks run in priority order: the selected style wins over disabled, and disabled
            // wins over today.
            if (day.compareTo(selectedDate) == 0) {
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textPaint.setColor(COLOR_SELECTED_TEXT);
            } else if (!inRange(day)) {
                textPaint.setColor(COLOR_DISABLED);
            } else if (day.compareTo(today) == 0) {
                textPaint.setColor(COLOR_TODAY);
            } else {
                textPaint.setColor(COLOR_TEXT);
            }
            drawCentered(canvas, String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy);
            // Moves the same clone on in place, one day per column.
            day.add(Calendar.DATE, 1);
        }
    }

    private void drawCentered(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs on
        // cy. Example: ascent -30 and descent 8 give a baseline at cy + 11.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
