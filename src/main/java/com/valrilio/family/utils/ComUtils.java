package com.valrilio.family.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class ComUtils {

    /**
     * Starts cls with the bundle as extras (null for none). With isFinish the calling activity is
     * finished, so it is not returned to.
     */
    public static void goAct(Context context, Class<?> cls, boolean isFinish, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Query string for a GET url, e.g. {isRead=1} gives "?isRead=1". Values are url-encoded; an
     * empty or null map gives "".
     */
    public static String ConverMapToString(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(sb.length() == 0 ? "?" : "&");
            sb.append(entry.getKey()).append("=");
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * Options for avatar images: cropped to a circle.
     */
    public static RequestOptions getGlidRequestOptions() {
        return new RequestOptions().circleCrop();
    }

    /**
     * Weekday of a "yyyy-MM-dd" date as the timetable counts it: 1 = Monday ... 7 = Sunday; 0 if
     * the date cannot be parsed.
     */
    public static int dateToWeekint(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            return day == Calendar.SUNDAY ? 7 : day - 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String ConverSecondToTime(long second) {
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        return String.format("%02d:%02d:%02d", hour, minute, sec);
    }
}
