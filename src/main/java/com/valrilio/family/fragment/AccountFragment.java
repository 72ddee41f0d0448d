/*
 * Shows the account page for the signed-in user and handles four taps: timetable, logout,
 * switching student, and an about page. It fills either the family panel or the student panel from
 * the "userInfo" object and the "role" string kept in PreferenceUtils. initView reads those stored
 * values afresh on each call, so it runs once from onCreateView and again after a student switch
 * to redraw the page. Logout and student switching both write to PreferenceUtils first and only
 * then navigate or redraw, so whatever reads the preferences next sees the new values.
 */
package com.valrilio.family.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrilio.family.R;
import com.valrilio.family.activity.CommonWebViewActivity;
import com.valrilio.family.activity.MyTimeTableActivity;
import com.valrilio.family.activity.SelectSchoolActivity;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.interfaces.StudentChangeListen;
import com.valrilio.family.observer.StudentChangeObserver;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.view.dialogs.ChangeStudentDialog;
import com.valrilio.family.view.dialogs.OutLoginDialog;

public class AccountFragment extends Fragment  {

    @BindView(R.id.rel_my_timetable)
    RelativeLayout relTimeTable;
    @BindView(R.id.bnt_out_login)
    Button bntOutLogin;
    @BindView(R.id.img_stu_head)
    ImageView imgStuHead;
    @BindView(R.id.tx_stu_class)
    TextView txStuClass;
    @BindView(R.id.tx_stu_no)
    TextView txStuNo;
    @BindView(R.id.rel_student)
    RelativeLayout relStudent;
    @BindView(R.id.bnt_change)
    Button bntChange;
    @BindView(R.id.rel_temp_family)
    RelativeLayout relTempFamily;
    @BindView(R.id.tx_account)
    TextView txAccount;
    @BindView(R.id.rel_family)
    RelativeLayout relFamily;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    @BindView(R.id.rel_about_ours)
    RelativeLayout relAboutOurs;
    @BindView(R.id.tx_family_name)
    TextView txFamilyName;
    @BindView(R.id.tx_stu_name)
    TextView txStuName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tx_version)
    TextView txVersion;
    StudentChangeListen listen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_account,container,false);
        // Binding must come before initView, because initView writes to the bound fields, which
        // are still null until this call.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    public void initView() {

        // If no object is stored, the panel texts stay as the layout set them and only the panel
        // visibility is switched below.
        StudentInfo studentInfo = (StudentInfo) PreferenceUtils.getObj("userInfo",null);
        String mine_role = PreferenceUtils.getString("role");
        // Role "1" shows the family panel and hides the student one; any other value, including a
        // missing role (null), takes the student branch.
        if("1".equals(mine_role)) {
            relFamily.setVisibility(View.VISIBLE);
            relStudent.setVisibility(View.GONE);
            if(studentInfo != null) {
                txFamilyName.setText("您好，" + studentInfo.getName() + "家长！");
                txAccount.setText("账号：" + PreferenceUtils.getString("uesr_mobile"));
            }
        } else {
            relFamily.setVisibility(View.GONE);
            relStudent.setVisibility(View.VISIBLE);
            if(studentInfo != null) {
                txStuNo.setText(studentInfo.getSerialno());
                txStuClass.setText(studentInfo.getClassName());
                txStuName.setText(studentInfo.getName());
                // A null or empty avatar skips loading, so the image keeps whatever the layout
                // set.
                if(!TextUtils.isEmpty(studentInfo.getAvatar()))
                    Glide.with(getActivity()).load(studentInfo.getAvatar()).apply(ComUtils.getGlidRequestOptions()).into(imgStuHead);

                // Only "0" chooses the first icon; every other value, null included, gets the
                // second.
                if("0".equals(studentInfo.getSex())) {
                    imgSex.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_nansheng));
                } else {
                    imgSex.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_nvsheng));
                }
            }

        }

        // getPackageInfo throws NameNotFoundException if the lookup fails; it is caught and
        // logged, and the version text then stays unchanged.
        try{
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            txVersion.setText("V" + info.versionName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all four clickable views and dispatches on the view id.
     */
    @OnClick({R.id.rel_my_timetable, R.id.bnt_out_login, R.id.bnt_change, R.id.rel_about_ours})
    public void onClick(View view) {
     switch (view.getId()) {
         case R.id.rel_my_timetable:
             ComUtils.goAct(getActivity(),MyTimeTableActivity.class,false,null);
             break;
         case R.id.bnt_out_login:
             // The dialog listener acts only on the right button; a tap on the left button
             // triggers nothing in this code.
             new OutLoginDialog.Builder().setIsShowImage(false).setContent(getActivity()).setClickListen(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     switch (v.getId()) {
                         case R.id.bnt_right:
                             // The token and the login flag are cleared before leaving, so the
                             // school-selection screen and every screen after it see a logged-out
                             // state.
                             PreferenceUtils.putString("token","");
                             PreferenceUtils.putBoolean("isLogin",false);
                             ComUtils.goAct(getActivity(), SelectSchoolActivity.class,true,null);
                             break;
                     }
                 }
             }).setLeftName("取消").setRightName("确定").setMessage("是否退出登录?").build().show();

             break;
         case R.id.bnt_change:
             new ChangeStudentDialog.Builder().setContent(getActivity()).setClickListen(new OnClickListen<StudentInfo>() {
                 @Override
                 public void onClick(View view, StudentInfo data) {
                     // A null selection is ignored, so the stored data and the screen stay as they
                     // were.
                     if(data != null) {
                         // The new student and token must be saved before initView, because
                         // initView reads "userInfo" back from preferences; in the other order it
                         // would redraw the previous student. The observer is notified last, so
                         // its listeners read the student already saved.
                         PreferenceUtils.saveObj("userInfo",data);
                         PreferenceUtils.putString("token",data.getToken());
                         initView();
                         // 更新
                         StudentChangeObserver.getInstance().notifyObserver();
                     }
                 }
             }).setLeftName("取消").setRightName("确定").build().show();
             break;
         case R.id.rel_about_ours:
             // The title and "url" travel in a Bundle passed as the fourth argument of goAct,
             // which the timetable tap leaves null.
             Bundle bundle = new Bundle();
             bundle.putString("title","关于我们");
             bundle.putString("url", "server_about_ours");
             ComUtils.goAct(getActivity(),CommonWebViewActivity.class,false,bundle);
             break;
     }
    }
}
