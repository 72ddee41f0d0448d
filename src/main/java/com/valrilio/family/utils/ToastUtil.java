package com.valrilio.family.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts. A new message replaces the one still showing, so quick repeats do not queue up.
 * Calls from a background thread (OkHttp callbacks) are posted to the main thread. A null context
 * (e.g. a fragment no longer attached) shows nothing.
 */
public class ToastUtil {
    private static Toast toast;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void notic(Context context, String msg) {
        show(context, msg);
    }

    public static void show(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
