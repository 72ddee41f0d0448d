/*
 * Shows the current alarm list for one read state, picked with two radio buttons, in a
 * pull-to-refresh list. Choosing a radio sets isRead and calls initData, which shows the loading
 * view and sends a request carrying that state. OkHttpManager later calls onHttpListen with the
 * same path, which hides the loader and then either fills the adapter or, on a non-200 status,
 * hides the list. Pull-to-refresh and a sticky EventBus event whose number is "1" run the same
 * initData path. The fragment is registered with EventBus from onCreate to onDestroy, a span that
 * is longer than the life of its views.
 */
package com.valrilio.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valrilio.family.R;
import com.valrilio.family.adupt.AlarmAdupt;
import com.valrilio.family.bean.AlarmModule;
import com.valrilio.family.bean.WarnItemModule;
import com.valrilio.family.event.EventWaringNumberModule;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.view.progressbar.DYLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements onHttpListen so that OkHttpManager can hand the response for each request back to
 * onHttpListen below.
 */
public class WaringFragmentItem1 extends Fragment implements onHttpListen {




    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * errorPage and smartRefreshLayout carry no binding annotation and are found by id only in
     * initView.
     */
    LinearLayout errorPage;
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.radio_01)
    RadioButton radio01;
    @BindView(R.id.radio_02)
    RadioButton radio02;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.lin_parent)
    FrameLayout linParent;
    Unbinder unbinder;


    /**
     * Holds the last successfully parsed response; each 200 response replaces it as a whole rather
     * than adding to it.
     */
    List<WarnItemModule> listData = new ArrayList<>();
    AlarmAdupt adupt;

    @BindView(R.id.view_loading)
    DYLoadingView loadingView;

    /**
     * Read-state filter sent as the isRead parameter; initData reads it at call time, so it must
     * be set before the call, as the radio listener does.
     */
    int isRead = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout_ attributes from the XML are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fg_waring_listview, null);
        initView(view);
        return view;
    }


    public void initView(View v) {
        errorPage = v.findViewById(R.id.lin_error_pager);
        listView = v.findViewById(R.id.listView);
        // Starts with an empty list; rows arrive only through setListData in onHttpListen.
        adupt = new AlarmAdupt(getActivity(), new ArrayList<AlarmModule>(), null);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adupt);
        smartRefreshLayout = v.findViewById(R.id.smart_refresh);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // Closes the pull-to-refresh header after 1000 ms whether or not the response has
                // arrived; the loading view follows the request itself.
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);


        // These views are looked up here by id, so they are set without depending on any view
        // binding having run.
        radio01 = v.findViewById(R.id.radio_01);
        radio02 = v.findViewById(R.id.radio_02);
        radioGroup = v.findViewById(R.id.radio_group);

        linParent = v.findViewById(R.id.lin_parent);
        loadingView = v.findViewById(R.id.view_loading);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_01:
                        isRead = 0;//0未读；1已读
                        initData();
                        break;
                    case R.id.radio_02:
                        isRead = 1;
                        initData();
                        break;
                }
            }
        });
        // Checks the first radio; if it was not already checked, this fires the listener above,
        // which sets isRead to 0 and sends the first request. Clicking a radio that is already
        // checked leaves it checked and fires nothing.
        radio01.performClick();

    }



    /**
     * Example: with isRead 1 the request carries isRead="1". The loading view shown here is hidden
     * again only in onHttpListen, when the matching response arrives.
     */
    public void initData() {

        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();

        HashMap<String, String> params = new HashMap<>();
        params.put("isRead", isRead + "");
        // Passes this fragment as the listener, so the result comes back through onHttpListen
        // under this same path string.
        OkHttpManager.getInstance().getData("/gestepar-app-b/app/alarm/currentAlarmList", params, this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder may be null, so unbind is called only when it is set.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.radio_01, R.id.radio_02,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_01:
                break;
            case R.id.radio_02:
                break;
        }
    }


    @Override
    public void onHttpListen(String interfance_name, JSONObject jsonObject) {

        try {
            // Responses for any other path are ignored here.
            if ("/gestepar-app-b/app/alarm/currentAlarmList".equals(interfance_name)) {
                // The loader is hidden before the status check, so it also stops on failed
                // responses.
                loadingView.setVisibility(View.GONE);
                loadingView.stop();
                if (200 == jsonObject.optInt("status")) {
                    // If returnObject is missing, optJSONArray returns null and toString throws;
                    // the exception is caught below and the previous rows stay shown.
                    listData = JSON.parseArray(jsonObject.optJSONArray("returnObject").toString(), WarnItemModule.class);
                    // Copies into a new list typed with the adapter's element type, so the adapter
                    // never holds listData itself.
                    adupt.setListData(new ArrayList<AlarmModule>(listData));
                    listView.setVisibility(View.VISIBLE);
                    // An empty array still shows the list view, with the error page shown
                    // alongside it.
                    errorPage.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // On a non-200 status the list is hidden and the error page is left as it was.
                    listView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Sticky and delivered on the main thread, queued, so the last posted event reaches this
     * method even if it was posted before registration, once the views exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onDataSynEvent(EventWaringNumberModule msg) {
        // Only the number "1" reloads and clears the sticky event; any other value stays sticky
        // and is delivered again on the next registration.
        if ("1".equals(msg.getNumber())) {
            initData();
            LogUtils.logInfo("setresult", "11111111111rese233");
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }


}
