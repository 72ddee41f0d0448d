/*
 * Asks the user to pick one of two identities with a radio group before going to LoginActivity.
 * Each selection is written at once both to role and to the "role" preference as "1" or "0". The
 * next button checks role and shows a toast while nothing has been picked, and the top-left image
 * closes the screen.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.ToastUtil;

public class SelectIdentityActivity extends BaseTitleActivity {

    @BindView(R.id.radio_group)
    RadioGroup group;

    @BindView(R.id.bnt_next)
    Button bntNext;
    /**
     * -1 means no option has been chosen; 1 and 0 mirror the values stored in preferences.
     */
    int role=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_identity);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checked id, such as -1 when the group is cleared, leaves role and the
                // stored preference unchanged.
                switch (checkedId) {
                    case R.id.radio_button1 :
                        role=1;
                        // Stored on every change, so the preference holds the last choice even if
                        // the user leaves without pressing next.
                        PreferenceUtils.putString("role", "1");
                        break;
                    case R.id.radio_button2 :
                        role=0;
                        PreferenceUtils.putString("role", "0");
                        break;
                }

            }
        });
    }

    @Override
    @OnClick({R.id.img_top_left, R.id.bnt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top_left:
                finish();
                break;
            case R.id.bnt_next:
                // Blocks navigation until a radio option has set role.
                if(-1==role){
                    ToastUtil.notic(mct,"请学选择学生登录还是家长登录");
                }else {
                    ComUtils.goAct(mct,LoginActivity.class,false,null);
                }

                break;
        }
    }
}
