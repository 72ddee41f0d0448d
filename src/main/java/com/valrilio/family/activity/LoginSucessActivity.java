/*
 * Shows a sign-in success screen with a single next button that is drawn selected from the start
 * and passes HomeActivity to ComUtils.goAct.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.utils.ComUtils;

public class LoginSucessActivity extends BaseTitleActivity {

    @BindView(R.id.bnt_next)
    Button bntNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_sucess);
        // Set here because nothing else on this screen drives the button's selected state.
        bntNext.setSelected(true);
    }

    @OnClick(R.id.bnt_next)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bnt_next) {
            ComUtils.goAct(mct, HomeActivity.class, false, null);
        }
    }
}
