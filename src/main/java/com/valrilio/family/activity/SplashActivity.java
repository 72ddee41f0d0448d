/*
 * Routes app startup. If is_first_open is not set, it goes to WelcomeGuideActivity. Otherwise it
 * shows the splash image, runs a 300 ms animation, and when it ends opens HomeActivity if isLogin
 * is set, or SelectSchoolActivity if not. It also records when the base context was attached and
 * logs the elapsed time whenever window focus changes.
 */
package com.valrilio.family.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valrilio.family.R;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.StatusBarUtils;

public class SplashActivity extends Activity {
    ImageView img;
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the fade-in and fade-out transition as the splash appears.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        StatusBarUtils.with(this).init();
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // The default of false means a missing key counts as a first launch.
        if (!PreferenceUtils.getBoolean("is_first_open", false)) {
         Intent   intent = new Intent(SplashActivity.this, WelcomeGuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            img = findViewById(R.id.iv_splash);
            // The start and end alpha are both 1.0, so nothing visibly changes; the animation
            // works only as a 300 ms delay before onAnimationEnd.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            new AnimationImpl();
            // 设置动画执行的时间
            animation.setDuration(300);
            // 把动画设置给控件
            img.startAnimation(animation);

            // 给动画设置监听器
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 进行界面跳转
                    enterHomeActivity();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so this timestamp marks the earliest point the
        // activity reaches.
        PreferenceUtils.putLong("application_attach_time", System.currentTimeMillis());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        long mDiffTime = 0;
        long time = PreferenceUtils.getLong("application_attach_time");
        // For example, attached at time T and focused at T plus 850 ms logs 850. It is measured on
        // every focus change, including losing focus.
        mDiffTime = System.currentTimeMillis() - time;
        LogUtils.logInfo("diffTime", mDiffTime + "闪频时间");
    }

    /**
     * 跳转到主页面
     */
    private void enterHomeActivity() {
        // Only the isLogin flag is checked here. Both branches finish the splash so Back does not
        // return to it.
        if (PreferenceUtils.getBoolean("isLogin", false)) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, SelectSchoolActivity.class));
            finish();
        }
    }

    private class AnimationImpl implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
