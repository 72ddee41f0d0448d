/*
 * Shows one tab of a student's course-work records (all, pending or submitted) in a RecyclerView
 * with pull-to-refresh. newInstance stores the tab index, and onCreateView binds the views and
 * adapter, copies that index into mCurIndex, state and from_tab, and then calls lazyLoad. lazyLoad
 * runs initData only when the views are bound, the page is visible and no earlier load is
 * recorded. initData maps the tab to a finish_flag and posts the request, and onHttpListen parses
 * the reply, stamps each record with the tab and switches between the list and the error page. An
 * EventMessage with text "1" calls refresh, which bypasses those gates.
 */
package com.valrilio.family.fragment.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valrilio.family.R;
import com.valrilio.family.activity.DoWorkActivity;
import com.valrilio.family.activity.VideoWorkActivity;
import com.valrilio.family.adupt.WorkAdupt;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.event.EventMessage;
import com.valrilio.family.fragment.pager.BaseFragment;
import com.valrilio.family.gaodemap.activity.TrackDetailActivity;
import com.valrilio.family.gaodemap.activity.TrackServiceActivity;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.view.progressbar.DYLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业模块
 */
public class WorkItemFragment extends BaseFragment implements View.OnClickListener, onHttpListen {
    /**
     * Bundle key under which newInstance stores the tab index and onCreateView reads it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    RecyclerView listView;
    SmartRefreshLayout smartRefreshLayout;
    WorkAdupt adupt;
    LinearLayout errorPage;
    Button bntReload;
    View rootView;
    DYLoadingView loadingView;
    /**
     * While true, lazyLoad returns without loading.
     */
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    /**
     * The tab indexes map to the request's finish_flag as follows: 0 sends "2", 1 sends "0" and 2
     * sends "1".
     */
    private final int ALL_WORK_STATE = 0;
    private final int INT_WORK_STATE = 1;
    private final int FINISH_WORK_STATE = 2;
    /**
     * Starts empty so the adapter built in initView has a list; each successful reply replaces it
     * with a newly parsed list.
     */
    List<TearcherWorkModule> listData = new ArrayList<>();
    List<TearcherWorkModule> listDataIng = new ArrayList<>();
    List<TearcherWorkModule> listDataFinish = new ArrayList<>();

    public int state = 0;
    /**
     * Chooses the finish_flag in initData and is written into each received record's state field.
     */
    public int from_tab = 0;
    /**
     * Stays -1 if the fragment has no arguments, while state and from_tab keep 0, so such a
     * fragment requests the all-work list.
     */
    private int mCurIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets onEvent receive messages for the
        // fragment's whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Return a new instance of this fragment for the given section
     * number.
     */
    public static WorkItemFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX, index);
        WorkItemFragment fragment = new WorkItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_view_pager_item, container, false);
        // The views are bound before the tab index is read, since initView does not depend on
        // from_tab.
        initView(rootView);

        Bundle args = getArguments();
        if (args != null) {
            mCurIndex = args.getInt(FRAGMENT_INDEX);
            state = mCurIndex;
            from_tab = state;
        }
        // This must be set before lazyLoad, whose first check otherwise returns early; if the page
        // is not yet visible, the call still does nothing.
        isPrepared = true;
        lazyLoad();

        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only when all three conditions hold: the views are bound (isPrepared), the page is
        // visible (isVisible), and mHasLoadedOnce is false.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //填充各控件的数据
        initData();
    }

    /**
     * Calls initData directly, so the visibility and loaded-once checks in lazyLoad are skipped,
     * and even a hidden page reloads.
     */
    public void refresh() {

        initData();
    }

    public void initView(View rootView) {
        LogUtils.logInfo("classData", "initData = 111");

        loadingView = rootView.findViewById(R.id.view_loading);
        errorPage = rootView.findViewById(R.id.lin_error_pager);
        listView = rootView.findViewById(R.id.listView);
        bntReload = rootView.findViewById(R.id.bnt_reload);

        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh);
        // Clears any refreshing state the layout may show before the listener is attached.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull goes through lazyLoad and is subject to its checks, while
                // finishRefresh(1000) closes the indicator after 1000 ms whether or not the reply
                // has arrived.
                lazyLoad();
                smartRefreshLayout.finishRefresh(1000);
            }
        });

//下拉加载时，布局不回弹
        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);


        adupt = new com.valrilio.family.adupt.WorkAdupt(getActivity(), listData, new OnClickListen<TearcherWorkModule>() {
            @Override
            public void onClick(View v, TearcherWorkModule module) {
                // A new bundle is built per click, and the clicked view's id picks the target
                // activity.
                Bundle bundle = new Bundle();
                LogUtils.logInfo("class_module", "------------" + module.toString());
                LogUtils.logInfo("class_module", "------------" + module.getVideoFile());
                switch (v.getId()) {
                    case R.id.bnt_map:
                        bundle.putSerializable("data", module);
                        ComUtils.goAct(getActivity(), TrackDetailActivity.class, false, bundle);
                        break;
                    case R.id.bnt_play:
                        bundle.putString("file_url", module.getVideoFile());
                        ComUtils.goAct(getActivity(), VideoWorkActivity.class, false, bundle);
                        break;
                    case R.id.id_bnt_do_work:
                        // Sport names containing 跑 open TrackServiceActivity; any other sport
                        // opens DoWorkActivity with the same data.
                        if (module.getSportName().contains("跑")) {
                            bundle.putSerializable("data", module);
                            ComUtils.goAct(getActivity(), TrackServiceActivity.class, false, bundle);
                            
                        } else {
                            bundle.putSerializable("data", module);
                            ComUtils.goAct(getActivity(), DoWorkActivity.class, false, bundle);
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The list fills from the bottom, and the scrollToPosition(0) below brings the first item
        // into view.
        linearLayoutManager.setStackFromEnd(true);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adupt);
        adupt.notifyDataSetChanged();
        listView.scrollToPosition(0);
    }


    public void initData() {
        // The loading view is hidden again in onHttpListen, and only on a reply from this
        // endpoint.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        HashMap<String, String> map = new HashMap<>();
        if (from_tab == ALL_WORK_STATE) {
            map.put("finish_flag", "2");
        } else if (INT_WORK_STATE == from_tab) {
            //未提交
            map.put("finish_flag", "0");
        } else if (FINISH_WORK_STATE == from_tab) {
            //已提交
            map.put("finish_flag", "1");
        }
        // Requires a StudentInfo stored under "userInfo", because the cast result is dereferenced
        // at once; string concatenation turns its id into text.
        map.put("student_id", "" + ((StudentInfo) PreferenceUtils.getObj("userInfo", null)).getId() + "");
        map.put("school_id", PreferenceUtils.getString("school_id"));
        LogUtils.logInfo("workdata", "initData = 33333333333" + map.toString());
        String posturl = "/gestepar-app-b/app/courseWork/getStuCourseWorkRecordList";
        // The call is asynchronous, and the result comes back through onHttpListen.
        OkHttpManager.postDataAsyn(posturl, map, this);
        LogUtils.logInfo("workdata", "initData = 33333333333");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if ("1".equals(msg.getMsg())) {
            refresh();
        }
    }

    @Override
    public void onHttpListen(String url, JSONObject dataObj) {
        try {
            if ("/gestepar-app-b/app/courseWork/getStuCourseWorkRecordList".equals(url)) {
                // The loading view is stopped before the status check, so it also disappears on a
                // non-200 reply.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                // A missing status reads as 0 and, like any non-200 status, leaves the displayed
                // list as it was.
                int status = dataObj.optInt("status");
                if (200 == status) {
                    listData.clear();
                    listDataIng.clear();

                    listDataFinish.clear();
                    JSONArray arry = dataObj.optJSONArray("returnObject");
                    // An absent returnObject gives an empty list, as an empty array does.
                    listData = arry == null ? new ArrayList<TearcherWorkModule>() : JSON.parseArray(arry.toString(), TearcherWorkModule.class);
                    // An empty result, from a missing or empty returnObject, hides the list and
                    // shows the error page.
                    if (listData.size() < 1) {
                        listView.setVisibility(View.GONE);
                        errorPage.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        errorPage.setVisibility(View.GONE);
                    }
                    if (!listData.isEmpty()) {
                        for (TearcherWorkModule module : listData) {
                            // Each record carries the tab index, for example 1 on the pending tab,
                            // into its state field before the list reaches the adapter.
                            module.state = from_tab;
                        }
                    }
                    // The adapter receives the newly parsed list object, since listData no longer
                    // refers to the list it was built with.
                    adupt.setListData(listData);
                    listView.scrollToPosition(0);
                    if (listData.size() < 1) {
                        listView.setVisibility(View.GONE);
                        errorPage.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        errorPage.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped; the loading view has already been hidden if the
            // failure comes after the url check.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
