package com.valrilio.family.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.adupt.SelectStudentAdupt;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.view.MyGraidViewWithLIne;

import java.util.List;

public class ChangeStudentDialog extends Dialog {

    Context context;
    MyGraidViewWithLIne gridView;
    SelectStudentAdupt adupt;
    Button bntLeft, bntRight;
    /**
     * Set only by a grid tap. It stays null when the user presses the right button without
     * tapping, even if a stored student was pre-marked.
     */
    StudentInfo currentStuentInfo;
    boolean isSelect = false;
    OnClickListen onBntOnclickListener;

    public ChangeStudentDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_student);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initEvent();
        initData();
    }

    private void initEvent() {
        gridView = findViewById(R.id.gridView);
        bntLeft = findViewById(R.id.bnt_left);
        // Labels come from static Builder fields, so Builder setters must run before show()
        // triggers onCreate.
        bntLeft.setText(Builder.leftName);
        bntRight = findViewById(R.id.bnt_right);
        bntRight.setText(Builder.rightName);
        bntLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bntRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Builder listener must be set before this button is pressed. It receives the
                // tapped student, or null when none was tapped.
                Builder.onClickListener.onClick(v, currentStuentInfo);
                dismiss();
            }
        });
        // A null or empty label hides its button entirely.
        if (TextUtils.isEmpty(Builder.leftName)) {
            bntLeft.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Builder.rightName)) {
            bntRight.setVisibility(View.GONE);
        }
    }

    public void initData() {
        // The grid stays without an adapter when the stored string is empty, or when it parses to
        // a null or empty list.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("userInfo_list"))) {
            final List<StudentInfo> listData = JSON.parseArray(PreferenceUtils.getString("userInfo_list"), StudentInfo.class);
            if (listData == null || listData.size() <= 0) {
                return;
            }
            StudentInfo currentStudentInfo = (StudentInfo) PreferenceUtils.getObj("userInfo", null);
            // Pre-selection compares names, not ids, so every entry sharing the stored student's
            // name is marked.
            if (currentStudentInfo != null) {
                //设置当前的宝贝为选中状态
                for (StudentInfo selectStudent : listData) {
                    if (selectStudent.getName().equals(currentStudentInfo.getName())) {
                        selectStudent.isSelect = true;
                    }
                }
            }
            adupt = new SelectStudentAdupt(getContext(), listData, new OnClickListen<StudentInfo>() {
                @Override
                public void onClick(View v, StudentInfo obj) {
                    // Keeps a single selection: entries whose id equals the tapped one are marked
                    // and all others cleared. The same list is then handed back to the adapter to
                    // redraw.
                    for (StudentInfo studentInfo : listData) {
                        if (studentInfo.getId() == obj.getId()) {
                            studentInfo.isSelect = true;
                            isSelect = true;
                            currentStuentInfo = obj;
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


    /**
     * Setters write static fields shared by every Builder and every dialog instance. Values
     * persist until set again, so anything left unset on a new Builder keeps its value from the
     * previous use.
     */
    public static class Builder {

        static String title;
        static String leftName;
        static String rightName;
        static OnClickListen<StudentInfo> onClickListener;
        Context context;

        public Builder() {
        }

        public Builder setClickListen(OnClickListen<StudentInfo> onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setLeftName(String message) {
            this.leftName = message;
            return this;
        }

        public Builder setRightName(String message) {
            this.rightName = message;
            return this;
        }

        public Builder setTitle(String message) {
            this.title = message;
            return this;
        }

        public Builder setContent(Context context) {
            this.context = context;
            return this;
        }

        public ChangeStudentDialog build() {
            // Only the context is passed in; every other setting reaches the dialog through the
            // static fields.
            return new ChangeStudentDialog(context);
        }
    }
}
