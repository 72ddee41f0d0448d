/*
 * Lists a course's alarm entries in a RecyclerView and shows either that list or a no-data panel.
 * The entries come from the alarm list of a sticky CourseDetailModule event on EventBus; the
 * fragment registers in onCreate and unregisters in onDestroy. initData can also post the course
 * record query, with the course id and, if one is stored, the student id, and its reply comes back
 * through onHttpListen. Views are bound and the adapter is created in onCreateView, and the event
 * handler relies on both.
 */
package com.valrilio.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrilio.family.R;
import com.valrilio.family.adupt.AlarmAdupt;
import com.valrilio.family.bean.AlarmModule;
import com.valrilio.family.bean.BaseModule;
import com.valrilio.family.bean.CourseDetailModule;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.view.progressbar.DYLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WaringFragment extends Fragment implements onHttpListen {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.lin_parent)
    FrameLayout linParent;
    @BindView(R.id.view_loading)
    DYLoadingView viewLoading;
    @BindView(R.id.rel_no_data)
    RelativeLayout relNoData;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    AlarmAdupt adupt;
    /**
     * Starts empty and is handed to the adapter in initView; the event handler replaces the
     * reference with the list it receives.
     */
    List<AlarmModule> listData = new ArrayList<>();
    String course_schedule_id;
    public static WaringFragment newInstance(String course_schedule_id) {

        WaringFragment fragment = new WaringFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_schedule_id", course_schedule_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs arguments, as set by newInstance, or getArguments() returns null here.
        course_schedule_id = getArguments().getString("course_schedule_id");

        View view = inflater.inflate(R.layout.fg_waring, null);
        ButterKnife.bind(this, view);
        // Must come after bind, because initView uses listView.
        initView();
        return view;
    }

    public void initView() {
        adupt = new AlarmAdupt(getActivity(), listData, new OnClickListen() {
            @Override
            public void onClick(View view, BaseModule baseModule) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end lays items out from the bottom; the scroll to position 0 below
        // then moves to the first item.
        linearLayoutManager.setStackFromEnd(true);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adupt);
        adupt.notifyDataSetChanged();
        listView.scrollToPosition(0);
    }

    public void initData() {
        // Null when no "userInfo" object is stored, in which case student_id is left out of the
        // request.
        StudentInfo studentInfo = (StudentInfo) PreferenceUtils.getObj("userInfo", null);
        Map<String, String> params = new HashMap<>();
        // The value passed in as course_schedule_id is sent under the key course_record_id.
        params.put("course_record_id", course_schedule_id);
        if (studentInfo != null) {

            // Appending "" turns the id into the string the parameter map needs.
            params.put("student_id", studentInfo.getId() + "");
        }

        // The request runs asynchronously, and its reply arrives through this fragment's
        // onHttpListen with the same path.
        OkHttpManager.postDataAsyn("/gestepar-app-b/wechat/courseRecord/query", params, this);
        LogUtils.logInfo("map", params.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onMessageEvent(CourseDetailModule module) {

        try {
            // The new list reaches the adapter through setListData only when it is non-empty.
            listData = module.getAlarmList();
            // A null or empty alarm list hides the refresh layout and shows the no-data panel.
            if (listData != null && listData.size() > 0) {
                adupt.setListData(listData);
                smartRefresh.setVisibility(View.VISIBLE);
                relNoData.setVisibility(View.GONE);
            } else {
                smartRefresh.setVisibility(View.GONE);
                relNoData.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception is printed and leaves the current visibility unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpListen(String path, JSONObject jsonObject) {
        // Replies for any other path are ignored.
        if ("/gestepar-app-b/wechat/courseRecord/query".equals(path)) {
            try {
                int code = jsonObject.optInt("status");
                if (200 == code) {
                    JSONObject obj = jsonObject.optJSONObject("returnObject");
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
