package com.valrilio.family.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.family.R;
import com.valrilio.family.manager.AppManager;
import com.valrilio.family.view.progressbar.DYLoadingView;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens: context fields, a main-thread handler, the loading dialog, hiding
 * the keyboard on a touch outside the focused field, registration with AppManager, EventBus
 * registration for screens with @Subscribe methods, and the netWorkConnect hook called whenever
 * the device gets a network connection while the screen exists.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mct;
    protected Activity mActivity;
    protected Handler mHander = new Handler(Looper.getMainLooper());

    private Dialog loadingDialog;
    private TextView txLoadingMsg;
    private boolean isEventBusSubscriber;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast itself says whether any connection is left (no permission needed).
            if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                netWorkConnect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mct = this;
        mActivity = this;
        AppManager.getAppManager().addActivity(this);
        // EventBus throws for a class without @Subscribe methods, so only subscribers register.
        isEventBusSubscriber = hasSubscribeMethod();
        if (isEventBusSubscriber && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        if (isEventBusSubscriber) {
            EventBus.getDefault().unregister(this);
        }
        disMissLoadingDialog();
        mHander.removeCallbacksAndMessages(null);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    private boolean hasSubscribeMethod() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called when a network connection is (again) available; screens that reload then override it.
     */
    public void netWorkConnect() {
    }

    /**
     * Click hook; screens override it, with @OnClick or as their View.OnClickListener.
     */
    @Override
    public void onClick(View v) {
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * Shows a modal loading dialog, with msg under the animation if not empty. A dialog already
     * showing just gets the new text.
     */
    public void showLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            txLoadingMsg = loadingDialog.findViewById(R.id.tx_loading_msg);
        }
        txLoadingMsg.setText(msg);
        txLoadingMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            ((DYLoadingView) loadingDialog.findViewById(R.id.dialog_loading_view)).start();
        }
    }

    /**
     * Closes the loading dialog; may be called from any thread and when none is showing.
     */
    public void disMissLoadingDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    disMissLoadingDialog();
                }
            });
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The animation stops when the view is detached.
            loadingDialog.dismiss();
        }
    }

    /**
     * A touch down outside the focused EditText hides the soft keyboard; the touch still goes on
     * to its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when v is an EditText and the touch falls outside its bounds on screen.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
