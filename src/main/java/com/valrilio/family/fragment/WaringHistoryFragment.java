/*
 * Shows alarm history split into a handled list and an unhandled list, with a count for each,
 * optionally filtered by class and by a single day. initView finds every view and then calls
 * initData. initData builds the filter parameters according to whether the class and date text
 * views are empty, and requests the history; when a boolean preference is false it also requests
 * the grade list. onHttpListen receives both responses, but only the history response changes the
 * screen. Clearing either filter, or a detail screen returning result code 1, runs initData again.
 */
package com.valrilio.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.adupt.AlarmAdupt;
import com.valrilio.family.bean.AlarmModule;
import com.valrilio.family.bean.WarnItemModule;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.view.dialogs.OutLoginDialog;
import com.valrilio.family.view.progressbar.DYLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WaringHistoryFragment extends Fragment implements View.OnClickListener, onHttpListen {


    /**
     * Request code checked in onActivityResult; a result of 1 for this code reloads the lists.
     */
    public static final int request_code_go_detail = 234;

    RecyclerView listViewRead;
    RecyclerView listViewUnread;

    ListView listView4;

    LinearLayout errorPage;

    /**
     * Sent as the class filter only while txClass shows text; the text itself is never sent.
     */
    String gradeId = "";

    /**
     * Day used to build the time range; sent only while txDatetime shows text.
     */
    String selectDate = "";
    TextView txReSetTime;
    TextView txDatetime;
    LinearLayout linTab;
    TextView txResetCalss;
    DYLoadingView loadingView;
    TextView txHanderCount;
    TextView txUnHanderCount;
    LinearLayout linMark;
    RelativeLayout relUnHander;

    /**
     * Both lists are rebuilt from scratch on every successful history response.
     */
    List<WarnItemModule> listDataRead = new ArrayList<>();
    List<WarnItemModule> listDataUnread = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fg_waring_listview_history, null);
        initView(v);
        return v;
    }


    TextView txClass;

    /**
     * Every view that initData reads, namely txClass, txDatetime and loadingView, is found before
     * the initData call at the end.
     */
    protected void initView(View v) {

        linTab = v.findViewById(R.id.lin_tab);
        loadingView = v.findViewById(R.id.view_loading);
        errorPage = v.findViewById(R.id.lin_error_pager);
        listViewRead = v.findViewById(R.id.listView_read);
        listViewUnread = v.findViewById(R.id.listView_unread);
        listViewRead.setLayoutManager(new LinearLayoutManager(getActivity()));
        listViewUnread.setLayoutManager(new LinearLayoutManager(getActivity()));

        txReSetTime = v.findViewById(R.id.tx_reset_time);
        txDatetime = v.findViewById(R.id.tx_date_time);
        txResetCalss = v.findViewById(R.id.tx_reset_class);

        txHanderCount = v.findViewById(R.id.tx_hander_count);

        txUnHanderCount = v.findViewById(R.id.tx_unHander_count);
        relUnHander = v.findViewById(R.id.lin_unhander);


        linMark = v.findViewById(R.id.lin_mark);//全部已标记

        linMark.setOnClickListener(this);
        linRoot = v.findViewById(R.id.root_view);


        txClass = v.findViewById(R.id.tx_class);
        txClass.setOnClickListener(this);
        txDatetime.setOnClickListener(this);
        txResetCalss.setOnClickListener(this);

        txReSetTime.setOnClickListener(this);


        initData();
    }

    LinearLayout linRoot;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the date text drops both time parameters from the next request.
            case R.id.tx_reset_time:
                txDatetime.setText("");
                initData();
                break;
            // Clearing the class text drops the class parameter from the next request.
            case R.id.tx_reset_class:
                txClass.setText("");
                initData();
                break;
            case R.id.lin_mark://已标记
                // Shows a confirmation dialog with cancel and confirm buttons and a question about
                // marking everything as handled; the listener given to it only reads the clicked
                // view's id.
                new OutLoginDialog.Builder().setContent(getActivity())
                        .setClickListen(

                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.getId();
                                    }
                                }
                        )
                        .setLeftName("取消").setRightName("确定").setMessage("全部标为已处理?")
                        .build().show();
                break;

        }
    }


    /**
     * A response whose interface name equals this value triggers initData again.
     */
    String get_mark = "";

    /**
     * The loader shown here is hidden only when the history response arrives; the grade list
     * response does not touch it.
     */
    public void initData() {
        LogUtils.logInfo("warnglist", "当前警告=----------------");
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        HashMap<String, String> params = new HashMap<>();
        // Filters follow what the text views show, not the stored values: gradeId is sent only
        // while txClass is non-empty.
        if (!TextUtils.isEmpty(txClass.getText())) {
            params.put("calssId", gradeId);
        }
        if (!TextUtils.isEmpty(txDatetime.getText())) {
            // For a selectDate of D the range is "D 00:00:00" to "D 23:59:59".
            params.put("btutcStartTime", selectDate + " 00:00:00");
            params.put("btutcEndTime", selectDate + " 23:59:59");
        }

        OkHttpManager.getInstance().getData("/gestepar-app-b/app/alarm/historyAlarmList", params, this);
        // The grade list is fetched only when is_university_tag is false, through the static
        // getData call with no parameters.
        if (!PreferenceUtils.getBoolean("is_university_tag")) {
            OkHttpManager.getData("/gestepar-app-b/app/grade/list", this);
        }

    }


    @Override
    public void onHttpListen(String interfance_name, JSONObject jsonObject) {
        try {
            if ("/gestepar-app-b/app/alarm/historyAlarmList".equals(interfance_name)) {
                loadingView.setVisibility(View.GONE);
                loadingView.stop();
                if (200 == jsonObject.optInt("status")) {
                    // Fresh lists replace the old ones, so items from an earlier response never
                    // carry over.
                    listDataRead = new ArrayList<>();
                    listDataUnread = new ArrayList<>();
                    // Items whose readFlag equals 已读 go to the read list; all others, including
                    // items with a null flag, go to the unread list. Example: the flags 已读, 未读 and
                    // null give one read item and two unread items.
                    for (WarnItemModule item : JSON.parseArray(jsonObject.optJSONArray("returnObject").toString(), WarnItemModule.class)) {
                        ("已读".equals(item.getReadFlag()) ? listDataRead : listDataUnread).add(item);
                    }
                    // New adapters are created on each response instead of existing ones being
                    // updated.
                    listViewRead.setAdapter(new AlarmAdupt(getActivity(), new ArrayList<AlarmModule>(listDataRead), null));
                    listViewUnread.setAdapter(new AlarmAdupt(getActivity(), new ArrayList<AlarmModule>(listDataUnread), null));
                    // Each count is appended to its hint string; for example, two handled items
                    // show the handled hint followed by 2.
                    txHanderCount.setText(getString(R.string.hander_hint) + listDataRead.size());
                    txUnHanderCount.setText(getString(R.string.unhander_hint) + listDataUnread.size());
                    // The error page shows only when both lists are empty.
                    errorPage.setVisibility(listDataRead.isEmpty() && listDataUnread.isEmpty() ? View.VISIBLE : View.GONE);
                }
            } else if ("/gestepar-app-b/app/grade/list".equals(interfance_name)) {

            } else if ("/gestepar-app-b/app/common/getdygList".equals(interfance_name)) {

            } else if (get_mark.equals(interfance_name)) {
                initData();
            }
        } catch (Exception e) {
            // A missing returnObject or a null response ends up here; if the path matched, the
            // loader has already been hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logInfo("setresult", "onActivityResult");
        // Only result code 1 for request_code_go_detail reloads; every result still reaches the
        // superclass.
        if (requestCode == request_code_go_detail && 1 == (resultCode)) {
            LogUtils.logInfo("setresult", "request_code_go_detail");
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
