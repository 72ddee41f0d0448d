/*
 * Shows the course records of one day chosen on a week calendar. onCreateView binds the views,
 * then initView sets up the error stub, pull-to-refresh, the calendar range and the adapter, and
 * derives select_date. Only then does initData post that date to the course-record endpoint. The
 * reply comes back through onHttpListen, which replaces listData and either fills the list or
 * shows the error page. Tapping a calendar day or pulling to refresh repeats the request for the
 * current select_date, and onResume refreshes the greeting from the stored student and role.
 */
package com.valrilio.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valrilio.family.R;
import com.valrilio.family.activity.ClassDetailActivity;
import com.valrilio.family.adupt.MyClassAdupt;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.bean.TeacherCourseModule;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的课程
 */
public class MyCourseFragment extends Fragment implements onHttpListen {

    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_year)
    TextView txYear;
    @BindView(R.id.tx_month)
    TextView txMonth;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.view_loading)
    DYLoadingView loadingView;
    @BindView(R.id.stub_error_page)
    ViewStub stubErrorPager;
    LinearLayout linErrorPage;
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendar;
    MyClassAdupt adupt;
    /**
     * Stays empty until initView reads the calendar's selected day; it serves as both the start
     * and the end of every request.
     */
    String select_date = "";
    private String[] monthArr = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    long startTime = 0;
    /**
     * Starts as an empty list handed to the adapter. A successful reply replaces it, and it
     * becomes null when the reply has no array.
     */
    List<TeacherCourseModule> listData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_course, null);
        ButterKnife.bind(this, view);
        // initView must run before initData, since initData sends select_date, which is still ""
        // until initView sets it.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // A ViewStub can be inflated only once, and a second inflate on the same stub throws, so
        // this runs only from onCreateView.
        linErrorPage = stubErrorPager.inflate().findViewById(R.id.lin_error_pager);
        linErrorPage.setVisibility(View.GONE);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The refresh header closes after 1000 ms whatever the request's outcome, because
                // the response handler never touches it.
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        // The calendar allows days from 70 days before today up to 7 days after it.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.DAY_OF_MONTH, -70);// 最小日期

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_MONTH, 7);
        weekCalendar.setRange(minCalendar, maxCalendar);
        weekCalendar.setOnClickListen(new OnClickListen<DateBean>() {
            @Override
            public void onClick(View view, DateBean data) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                select_date = formatter.format(weekCalendar.getSelectedDate());
                // The month label is the second dash-separated field of the formatted date, the
                // two-digit month such as "03".
                txMonth.setText(select_date.trim().split("-")[1]);
                initData();
            }
        });
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        weekCalendar.invalidate();
        // The first request uses whatever day the calendar has selected at setup.
        select_date = formatter.format(weekCalendar.getSelectedDate());
        txMonth.setText(select_date.trim().split("-")[1]);
        adupt = new MyClassAdupt(getActivity(), listData, new OnClickListen<TeacherCourseModule>() {
            @Override
            public void onClick(View view, TeacherCourseModule data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ComUtils.goAct(getActivity(),ClassDetailActivity.class,false,bundle);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // stackFromEnd aligns a short list to the bottom; scrolling to position 0 then brings the
        // first record into view.
        linearLayoutManager.setStackFromEnd(true);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adupt);
        listView.scrollToPosition(0);
    }

    public void initData() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        HashMap<String, String> map = new HashMap<>();
        // Equal start and end times limit the request to the single selected day.
        map.put("course_start_time", select_date);
        map.put("course_end_time", select_date);
        LogUtils.logInfo("map", map.toString());
        OkHttpManager.getInstance();
        // This fragment is the callback, so the reply arrives in onHttpListen below.
        OkHttpManager.postDataAsyn("/gestepar-app-b/wechat/courseRecord/list", map, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StudentInfo studentInfo = (StudentInfo) PreferenceUtils.getObj("userInfo", null);
        if (studentInfo != null) {
            String mine_role = PreferenceUtils.getString("role");
            if ("1".equals(mine_role)) {
                txName.setText(studentInfo.getName() + "家长，欢迎您！");
            } else {
                if (studentInfo != null)
                    txName.setText(studentInfo.getName() + "同学，欢迎您！");
            }
        }
    }

    @Override
    public void onHttpListen(String url, JSONObject response) {
        // The spinner is stopped on every callback, before the url and the status are checked.
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
        // Only a 200 status from this endpoint updates the screen; any other reply leaves the
        // previous list or error page showing.
        if ("/gestepar-app-b/wechat/courseRecord/list".equals(url) && 200 == response.optInt("status")) {
            JSONArray returnObject = response.optJSONArray("returnObject");
            // A missing "returnObject" array sets listData to null. That case and an empty array
            // both fall into the error branch below.
            listData = returnObject == null ? null : JSON.parseArray(returnObject.toString(), TeacherCourseModule.class);
            if (listData != null && listData.size() > 0) {
                linErrorPage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The adapter receives the new list through setList, because listData now refers
                // to a different object than the one given at construction.
                adupt.setList(listData);
                listView.scrollToPosition(0);
            } else {
                linErrorPage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }
}
