/*
 * Shows the signed-in user's weekly timetable. initData posts the stored user id to the course
 * search path with this activity as listener, and onHttpListen parses two arrays from the reply:
 * lesson time slots and courses. Each item gets a startTime_finishTime key, sortData groups
 * courses under the slot with the same key, and refreshDataByWeek flags the courses whose week
 * equals current_week before handing the list to the adapter. listData and current_week are shared
 * between the calendar click handler and the network callback, and both end in refreshDataByWeek.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.adupt.TimeTabAdupt;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.CourseAndTimeModule;
import com.valrilio.family.bean.CourseModule;
import com.valrilio.family.bean.CourseTimeModule;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.view.progressbar.DYLoadingView;
import com.valrilio.family.weekcalendarview.DateBean;
import com.valrilio.family.weekcalendarview.WeekCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class MyTimeTableActivity extends BaseTitleActivity implements onHttpListen{

    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * Built in initView over the original listData; once data arrives it gets the replacement list
     * through setData.
     */
    TimeTabAdupt adupt;
    /**
     * Holds one entry per lesson slot, each with its matching courses; onHttpListen replaces it
     * with a new list from sortData.
     */
    ArrayList<CourseAndTimeModule> listData = new ArrayList<>();
    private String[] monthArr = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    @BindView(R.id.bnt_reload)
    Button bntReload;
    @BindView(R.id.lin_error_pager)
    LinearLayout linErrorPager;
    @BindView(R.id.view_loading)
    DYLoadingView viewLoading;
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendar;
    @BindView(R.id.tx_year)
    TextView txYear;
    @BindView(R.id.tx_month)
    TextView txMonth;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_timetab);
        ButterKnife.bind(this);
        setCenterTitel("我的课表");
        initView();
        initData();
    }

    public void initView() {
        adupt=new TimeTabAdupt(mct,listData);
        LinearLayoutManager manager = new LinearLayoutManager(mct);
        // Lays the list out from its bottom edge, so short content sits at the bottom and the
        // initial position is the last slot.
        manager.setStackFromEnd(true);
        listView.setLayoutManager(manager);
        listView.setAdapter(adupt);
        // The selectable range runs from 35 days before today to 37 days after it, for example
        // from March 1 to May 13 when today is April 5.
        Calendar beginCal = Calendar.getInstance();
        beginCal.add(Calendar.DATE, -35);
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.DATE, +37);
        weekCalendar.setRange(beginCal, endCal);//	设置可选择的日期范围
        weekCalendar.setOnClickListen(new OnClickListen<DateBean>() {
            @Override
            public void onClick(View view, DateBean data) {
                // The selected date is turned into a yyyy-MM-dd string because
                // ComUtils.dateToWeekint takes that text form; the week number is then kept as a
                // string.
                SimpleDateFormat sp=new SimpleDateFormat("yyyy-MM-dd");
                String time=sp.format(weekCalendar.getSelectedDate());
                current_week = ""+ComUtils.dateToWeekint(time);
                refreshDataByWeek();
            }
        });
        // Runs after the field initializer at its declaration below, so the week of the calendar's
        // initial selection replaces "0" before any data arrives.
        current_week=""+ComUtils.dateToWeekint(new SimpleDateFormat("yyyy-MM-dd").format(weekCalendar.getSelectedDate()));
    }

    /**
     * The week number as text, parsed back with Integer.parseInt each time courses are compared.
     */
    String current_week="0";

    /**
     * 根据时间刷新数据显示
     */
    public void refreshDataByWeek(){
        // Before the first reply listData is empty, so the adapter is left untouched until data
        // exists.
        if(listData.size()>0){
            for(CourseAndTimeModule model:listData){
                ArrayList<CourseModule> listCoures= model.getListCourse();
                for(CourseModule coureModule:listCoures){
                    // Every course's flag is rewritten on each call; with current_week "3",
                    // courses of week 3 become selected and all others are cleared.
                    if(coureModule.getWeek()==Integer.parseInt(current_week)){
                        coureModule.isSelected=true;
                    }else {
                        coureModule.isSelected=false;
                    }
                }
            }
            adupt.setData(listData);
        }
    }

    public void initData() {
        HashMap<String,String> map=new HashMap<>();
      // With no stored user info the map stays empty, and the request goes out without user_id.
      StudentInfo info= (StudentInfo) PreferenceUtils.getObj("userInfo",null);
      if(info!=null) {
          map.put("user_id", ""+info.getId());
      }

        LogUtils.logInfo("map",map.toString());
        // The reply comes back through onHttpListen with this same path, which is how that method
        // recognises it.
        OkHttpManager.postDataAsyn("/gestepar-app-b/wechat/classCourse/search",map, this);
    }

    @Override
    @OnClick({R.id.bnt_reload, R.id.img_top_left})
    public void onClick(View v) {
        // Only the top-left back arrow has an action; other ids routed here do nothing.
        if (v.getId() == R.id.img_top_left) {
            finish();
        }
    }

    @Override
    public void onHttpListen(String url, JSONObject res) {
        try {
            // The loading indicator is hidden first, whatever the path or status.
            viewLoading.stop();
            viewLoading.setVisibility(View.GONE);
            if ("/gestepar-app-b/wechat/classCourse/search".equals(url)) {
                // Any status other than 200 leaves the current listData and display as they were.
                if (200 == res.optInt("status")) {
                    JSONObject ret = res.optJSONObject("returnObject");
                    ArrayList<CourseModule>  listCourse=(ArrayList<CourseModule>) JSON.parseArray(ret.optJSONArray("ListClassCourse").toString(),CourseModule.class);
                   if(listCourse!=null&&listCourse.size()>0){
                       for(CourseModule m1:listCourse){
                           // A course starting "08:00" and finishing "08:45" gets key
                           // "08:00_08:45"; the slots below use the same format so sortData can
                           // match them.
                           m1.key=m1.getStartTime()+"_"+m1.getFinishTime();
                       }
                   }
                    ArrayList<CourseTimeModule>   listTimeCourse=(ArrayList<CourseTimeModule>) JSON.parseArray(ret.optJSONArray("SchoolLessonList").toString(),CourseTimeModule.class);
                    if(listTimeCourse!=null&&listTimeCourse.size()>0){
                        for(CourseTimeModule m1:listTimeCourse){
                            m1.key=m1.getStartTime()+"_"+m1.getFinishTime();
                        }
                    }

                    listData.clear();
                    listData=sortData(listTimeCourse,listCourse);
                    LogUtils.logInfo("http","-----------------listcourse------------------"+listData);
                    refreshDataByWeek();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据时间进行数据排序
     */
    public ArrayList<CourseAndTimeModule> sortData( ArrayList<CourseTimeModule> listTimeCourse, ArrayList<CourseModule> listCourse){
        // Keeps the slot order and compares every course with every slot, so courses whose key
        // matches no slot are dropped, and a course matching two equal slots appears under both.
        // With slots A and B and courses keyed B, A, B, slot A gets the second course and B the
        // first and third. A null list throws NullPointerException, which the catch in
        // onHttpListen absorbs.
        ArrayList<CourseAndTimeModule> listAllCourser=new ArrayList<>();
        for(int i=0;i< listTimeCourse.size();i++){
            CourseAndTimeModule moudle=new CourseAndTimeModule();
            CourseTimeModule  module=listTimeCourse.get(i);
            moudle.setTimeModule(module);
            ArrayList<CourseModule> listTem=new ArrayList<>();
            for(int j=0;j<listCourse.size();j++){
                CourseModule  model=listCourse.get(j);
                if(module.key.equals(model.key)){
                    listTem.add(model);
                }
            }
            moudle.setListCourse(listTem);
            listAllCourser.add(moudle);
        }
        LogUtils.logInfo("listData",""+listAllCourser.toString());
        return listAllCourser;

    }


}
