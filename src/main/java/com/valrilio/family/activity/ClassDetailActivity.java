/*
 * Shows one course record for the stored student. The record comes from the "data" intent extra.
 * onCreate fixes the order of work. initData posts a query with the record and student ids and
 * fills the titles and fragments lists. fillView then makes one tab button per title, and fillData
 * links the ViewPager, the RadioGroup and an adapter over the fragments. onHttpListen fills the
 * header views from the reply and posts the parsed CourseDetailModule as a sticky EventBus event.
 * While the course status is 2, timer ticks rerun initData whenever the activity is resumed, and
 * onDestroy stops the timer and removes the sticky event.
 */
package com.valrilio.family.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valrilio.family.R;
import com.valrilio.family.adupt.ClassPagerFragmentAdupt;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.CourseDetailModule;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.bean.TeacherCourseModule;
import com.valrilio.family.fragment.PhysicalFragment;
import com.valrilio.family.fragment.WaringFragment;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.TimmerTickListen;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.manager.TimmerManager;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <pre>
 *     desc  : 课堂详情页
 * </pre>
 */

public class ClassDetailActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, TimmerTickListen, onHttpListen {
    /**
     * These fields are set by ButterKnife.bind in onCreate, through
     * ClassDetailActivity_ViewBinding, and must be bound before fillView and fillData touch them.
     */
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_class_name)
    TextView txClassName;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.tx_grade)
    TextView txGrade;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Used only to delay the first tab check in fillData.
     */
    protected Handler mHander = new Handler();
    protected ClassPagerFragmentAdupt adupt;
    /**
     * titles, fragments and radioButtonList share one index, which is also the page position and
     * the RadioButton id.
     */
    protected ArrayList<String> titles = new ArrayList<>();
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Read from the intent in onCreate. If the extra is absent it stays null, initData throws at
     * module.getId(), and the catch in onCreate skips the view setup and the timer.
     */
    TeacherCourseModule module;
    @BindView(R.id.lin_01)
    LinearLayout lin01;
    @BindView(R.id.id_time)
    TextView idTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_class);
        ButterKnife.bind(this);
        // One try covers every step, so an exception in any step skips all the steps after it.
        try {
            setCenterTitel("课堂数据");
            module = (TeacherCourseModule) getIntent().getSerializableExtra("data");
            // initData must run first, because fillView and fillData read the titles and fragments
            // lists it fills.
            initData();
            fillView();
            fillData();
            startTimmer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTimmer(){
        // Only courses with status 2 get the timer. onDestroy uses the same test, so stop is
        // called only when the timer was started.
        if(module!=null&&2==module.getCourseStatus()){
            TimmerManager.getInstence().setTimmerTickListen(this);
            TimmerManager.getInstence().setTimmer("class_detail",30);
            TimmerManager.getInstence().startTimmer();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the sticky event keeps later subscribers from receiving this record's details
        // after the screen is gone.
        EventBus.getDefault().removeStickyEvent(CourseDetailModule.class);
        if(module!=null&&2==module.getCourseStatus()) TimmerManager.getInstence().stop();
    }

    public void initData() {
        // When no user info is stored, the default null is returned and the query is sent without
        // student_id.
        StudentInfo info = (StudentInfo) PreferenceUtils.getObj("userInfo", null);
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as a string, so an id of 57 is sent as "57".
        map.put("course_record_id", module.getId() + "");
        if (null != info) {
            map.put("student_id", info.getId() + "");
        }

        // The reply comes back through onHttpListen with this same path, and onHttpListen matches
        // on it.
        OkHttpManager.postDataAsyn("/gestepar-app-b/wechat/courseRecord/query", map, this);
        LogUtils.logInfo("map", map.toString());


        // Clearing first makes each timer-driven call rebuild both lists instead of appending to
        // them, with new fragment instances each time.
        titles.clear();
        titles.add("体征数据");
        titles.add("告警数据");

        fragments.clear();
        fragments.add(PhysicalFragment.newInstance(module.getId() + ""));
        fragments.add(WaringFragment.newInstance(module.getId() + ""));
    }

    public void initView(View view) {
        viewpager = view.findViewById(R.id.viewpager);
        radioGroup = view.findViewById(R.id.radio_group);
    }

    /**
     * Buttons are created in title order, and setRaidBtnAttribute gives each one its index as its
     * id.
     */
    public void fillView() {
        //填充tabview的数据
        if (titles.size() > 0) {
            radioButtonList.clear();
            for (int i = 0; i < titles.size(); i++) {
                String title = titles.get(i);
                RadioButton radioButton = new RadioButton(mct);
                radioButton.setPadding(50, 10, 50, 10);
                setRaidBtnAttribute(radioButton, title, i);
                radioButtonList.add(radioButton);
                radioGroup.addView(radioButton);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                radioButton.setLayoutParams(params);
            }
        }
    }

    /**
     * <p>所有的tab设置属性</p>
     */
    private void setRaidBtnAttribute(RadioButton radioBtn, String btnText, final int id) {

        if (radioBtn == null) return;
        radioBtn.setBackgroundResource(R.drawable.radiobutton_background_597ef7_white);
        // A transparent button drawable hides the radio mark, so only the background and the text
        // show the state.
        radioBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioBtn.setTextColor(getResources().getColorStateList(R.color.select_color_white_999999));
        // The id equals the list index, so onCheckedChanged and the click listener can use it
        // directly as a page and fragment index.
        radioBtn.setId(id);
        radioBtn.setText(btnText);
        radioBtn.setGravity(Gravity.CENTER);
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(id);
                Fragment f = fragments.get(id);
            }
        });

        // The height is 25dp converted to pixels, with the width wrapping the text.
        radioBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(mct, 25)));
    }

    public void fillData() {
        // With two titles the limit is 2, so neither page is torn down while the other is shown.
        viewpager.setOffscreenPageLimit(titles.size());
        viewpager.setOnPageChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        //3、填充ViewPager数据
        adupt = new ClassPagerFragmentAdupt(getSupportFragmentManager(), fragments);

        LogUtils.logInfo("fragment_size", "------------size=" + fragments.size());

        viewpager.setAdapter(adupt);
        // After 200 ms, button id 0 is checked, which fires onCheckedChanged for the first tab.
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                radioGroup.check(0);
            }
        }, 200);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Because of setId in setRaidBtnAttribute, checkedId is the page index.
        RadioButton tbn = radioGroup.findViewById(checkedId);
        String btnTitle = tbn.getText().toString();
        Fragment fragment = fragments.get(checkedId);
        LogUtils.logInfo("tag", "单前点击的按钮=" + checkedId + btnTitle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.logInfo("tag", "-------------------------------===" + position);
        // Swiping to a page clicks the matching button, which sets the same current item again,
        // then checks it so the tab follows the page.
        radioButtonList.get(position).performClick();
        radioGroup.check(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    @OnClick(R.id.img_top_left)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onHttpListen(String url, JSONObject jsonObject) {

        if ("/gestepar-app-b/wechat/courseRecord/query".equals(url)) {
            try {
                // Only a status of 200 updates the screen. Any other status is ignored without
                // feedback.
                int code = jsonObject.optInt("status");
                if (200 == code) {
                    // The returnObject is parsed with fastjson. A missing returnObject throws and
                    // is caught below.
                    CourseDetailModule courseDetailModule = JSON.parseObject(jsonObject.optJSONObject("returnObject").toString(), CourseDetailModule.class);
                    LogUtils.logInfo("httphttp", courseDetailModule.toString());
                    CourseDetailModule.CourseRecordInfoDTO infoDTO = courseDetailModule.getCourseRecordInfo();
                    txClassName.setText(infoDTO.getCourseName());
                    txGrade.setText(infoDTO.getClassName());

                    // The date and the time are split on a space. For a date followed by 08:30:00,
                    // start[1] is 08:30:00 and startTime is 08:30.
                    String start[] = infoDTO.getCourseStartTime().trim().split(" ");
                    String startTime = start[1].substring(0, start[1].lastIndexOf(":"));

                    String end[] = infoDTO.getCourseEndTime().trim().split(" ");
                    String endTime = end[1].substring(0, start[1].lastIndexOf(":"));
                    // The full time parts are shown, for example 08:30:00~09:15:00.
                    idTime.setText(start[1] + "~" + end[1]);
                    txLocation.setText(infoDTO.getPlaygroundName());
                    // The name and avatar come from the stored user info, not from the reply.
                    StudentInfo info = (StudentInfo) PreferenceUtils.getObj("userInfo", null);
                    if (null != info) {
                        txName.setText(info.getName());
                        if(!TextUtils.isEmpty(info.getAvatar())){
                            Glide.with(mct).load(info.getAvatar()).apply(ComUtils.getGlidRequestOptions()).into(imgAvatar);
                        }
                    }
                    // Posted sticky, only after a successful parse and view update, so that the
                    // pages get it even when they subscribe after the answer.
                    EventBus.getDefault().postSticky(courseDetailModule);
                }
            } catch (Exception e) {
                // Views already set before a failure, such as the course name, keep their new
                // text.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isfocal is true only between onResume and onPause, and it gates the timer refresh.
        isfocal = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isfocal = false;
    }

    boolean isfocal = false;

    @Override
    public void onTimmerTickListen(String tag, int time) {
        // A tick reposts the query and rebuilds the lists only while the screen is in front, so
        // background ticks do nothing.
        if(isfocal)initData();
    }
}
