/*
 * Shows the students stored as JSON under userInfo_list in a grid and lets the user pick one. A
 * pick saves that student's token and the student object to preferences at once. Next then sets
 * isLogin and opens HomeActivity. Selection is tracked in two places: each StudentInfo's isSelect
 * field for the grid, and the activity's isSelect flag, which gates Next.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.adupt.SelectStudentAdupt;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.ToastUtil;
import com.valrilio.family.view.MyGraidViewWithLIne;

import java.util.List;

public class SelectStudengActivity extends BaseTitleActivity {

    @BindView(R.id.gridView)
    MyGraidViewWithLIne gridView;
    @BindView(R.id.bnt_next)
    Button bntNext;
    SelectStudentAdupt adupt;
    boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_student);
        ButterKnife.bind(this);
        setCenterTitel("选择学生");
        // The button is given its selected look before any pick; onClick still refuses to continue
        // until isSelect is true.
        bntNext.setSelected(true);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // If nothing is stored or the parsed list is empty, the grid is given no adapter.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("userInfo_list"))) {
            final List<StudentInfo> listData = JSON.parseArray(PreferenceUtils.getString("userInfo_list"), StudentInfo.class);
            if (listData == null || listData.size() <= 0) {
                return;
            }
            adupt = new SelectStudentAdupt(mct, listData, new OnClickListen<StudentInfo>() {
                @Override
                public void onClick(View view, StudentInfo data) {
                    // Marks the student whose id matches the tapped one and clears the rest, then
                    // passes the list back so the grid redraws. The match's token and object are
                    // saved at once, before Next is pressed.
                    for (int i = 0; i < listData.size(); i++) {
                        StudentInfo studentInfo = listData.get(i);
                        if (studentInfo.getId() == data.getId()) {
                            studentInfo.isSelect = true;
                            isSelect = true;
                            bntNext.setSelected(isSelect);
                            PreferenceUtils.putString("token", studentInfo.getToken());
                            PreferenceUtils.saveObj("userInfo", studentInfo);
                        } else {
                            studentInfo.isSelect = false;
                        }
                    }
                    adupt.setData(listData);
                }
            });
            gridView.setAdapter(adupt);
        }
    }

    @OnClick({R.id.img_top_left, R.id.bnt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top_left:  //  返回
                finish();
                break;
            case R.id.bnt_next:  //  下一步
                // isSelect becomes true only after a grid tap. The isLogin flag set here is what
                // SplashActivity and SelectSchoolActivity check on later launches.
                if (isSelect) {
                    PreferenceUtils.putBoolean("isLogin",true);
                    ComUtils.goAct(mct, HomeActivity.class, true, null);
                } else
                    ToastUtil.notic(mct, "请选择一个学生");
                break;
        }
    }

}
