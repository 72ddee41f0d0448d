package com.valrilio.family.activity;

import android.os.Bundle;
import android.view.View;

import com.valrilio.family.R;
import com.valrilio.family.base.BaseActivity;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.PreferenceUtils;

/**
 * Shown instead of the splash on the first open. Its button marks the first open as done
 * ("is_first_open", read by SplashActivity) and goes on to the school choice.
 */
public class WelcomeGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome_guide);
        findViewById(R.id.bnt_welcome_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bnt_welcome_start) {
            PreferenceUtils.putBoolean("is_first_open", true);
            ComUtils.goAct(mct, SelectSchoolActivity.class, true, null);
        }
    }
}
