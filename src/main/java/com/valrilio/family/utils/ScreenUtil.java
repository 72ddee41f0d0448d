package com.valrilio.family.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * dp to pixels for the device's density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
