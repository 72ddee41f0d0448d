/*
 * Shows course-work detail records fetched from the server in a ListView. onCreateView binds the
 * views and a MyAdapter over listData, reads the TearcherWorkModule argument, and then calls
 * lazyLoad, which posts an empty request with this fragment as the listener. onHttpListen parses
 * the reply into a new list, binds it through a new adapter, and posts two label-update events on
 * the default EventBus.
 */
package com.valrilio.family.fragment.work;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.adupt.MyAdapter;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.bean.work.WorkDetailModule;
import com.valrilio.family.event.EventUpDataBntMessage;
import com.valrilio.family.fragment.pager.BaseFragment;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.view.progressbar.DYLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class WorkDetailFragment_listView extends BaseFragment implements View.OnClickListener, onHttpListen {
    /**
     * Bundle key under which newInstance stores the module and onCreateView reads it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    ListView listView;

    MyAdapter adupt;

    LinearLayout errorPage;
    Button bntReload;
    View rootView;
    DYLoadingView loadingView;
    private TearcherWorkModule module;
    private boolean isPrepared;
    public int state = 0;

    /**
     * Starts empty so the adapter built in initView has a list to show; each successful reply
     * points this field at a newly parsed list.
     */
    List<WorkDetailModule> listData= new ArrayList<>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    

    /**
     * Return a new instance of this fragment for the given work module.
     */
    public static WorkDetailFragment_listView newInstance(TearcherWorkModule module) {
        Bundle args = new Bundle();
        // The module travels in the fragment's arguments, which Android keeps when it recreates
        // the fragment.
        args.putSerializable(FRAGMENT_INDEX, module);
        WorkDetailFragment_listView fragment = new WorkDetailFragment_listView();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_view_pager_listivew_item, container, false);
        initView(rootView);
        Bundle args = getArguments();
        if (args != null) {
            module = (TearcherWorkModule) args.getSerializable(FRAGMENT_INDEX);
        }
        // This second call looks up the same views again and replaces the adapter with a fresh one
        // over the same listData.
        initView(rootView);
        isPrepared = true;
        // This class's lazyLoad checks no flags, so the request starts on every view creation.
        lazyLoad();
      
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    /**
     * Binds the loading view, error page, list and reload button, then attaches a MyAdapter whose
     * item-click callback does nothing.
     */
    public void initView(View rootView) {
        LogUtils.logInfo("classData", "initData = 111");

        loadingView = rootView.findViewById(R.id.view_loading);
        errorPage = rootView.findViewById(R.id.lin_error_pager);
        listView = rootView.findViewById(R.id.listView);
        bntReload = rootView.findViewById(R.id.bnt_reload);
        
        adupt = new com.valrilio.family.adupt.MyAdapter( getActivity(),listData, new OnClickListen<com.valrilio.family.bean.work.WorkDetailModule>() {
            @Override
            public void onClick(View v, com.valrilio.family.bean.work.WorkDetailModule module) {

            }
        });
        listView.setAdapter(adupt);
        adupt.notifyDataSetChanged();
        
        
        

    }
    
    public void showInput(final EditText et) {
        // Focus comes first because the soft keyboard attaches to the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor view has not been created yet, so the
        // keyboard is hidden only when a window token exists.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void lazyLoad() {
        // Sends an empty parameter map; the reply arrives later in onHttpListen because this
        // fragment is passed as the listener.
        HashMap<String, String> map= new HashMap<>();
        String posturl = "/gestepar-app-b/app/courseWork/getCourseWorkRecordList";
        OkHttpManager.postDataAsyn(posturl,map,this);
    }

    @Override
    public void onHttpListen(String url, JSONObject dataObj) {
        try {
            // The listener may receive replies for other paths, so only this endpoint's reply is
            // handled.
            if ("/gestepar-app-b/app/courseWork/getCourseWorkRecordList".equals(url)) {
                int status = dataObj.optInt("status");
                // optInt yields 0 when status is missing, so such a reply is treated like any
                // other non-200 reply and leaves the list untouched.
                if (200 == status) {

                    // Empties the list that the current adapter holds before listData is pointed
                    // at the parsed list.
                    listData.clear();

                    JSONArray arry = dataObj.optJSONArray("returnObject");
                    // An absent returnObject gives an empty list, as an empty array does.
                    listData = arry == null ? new ArrayList<WorkDetailModule>() : JSON.parseArray(arry.toString(), WorkDetailModule.class);
                    // A new adapter is needed because listData now refers to a different list
                    // object than the one the previous adapter was given.
                    adupt = new com.valrilio.family.adupt.MyAdapter( getActivity(),listData, new OnClickListen<WorkDetailModule>() {
                        @Override
                        public void onClick(View v, com.valrilio.family.bean.work.WorkDetailModule module) {

                        }
                    });
                    listView.setAdapter(adupt);
                    adupt.notifyDataSetChanged();
                    
                    // Index 0 and index 1 each get a fixed label string; the labels are not
                    // derived from the parsed records.
                    EventUpDataBntMessage msg0 = new EventUpDataBntMessage(0, "已交（20)");
                    EventUpDataBntMessage msg1 = new EventUpDataBntMessage(1, "未交（13)");
                    EventBus.getDefault().post(msg0);
                    EventBus.getDefault().post(msg1);
                   
                    
                }
            }
        } catch (Exception e) {
            // Any exception, such as a parse failure, is printed and dropped; if it occurs after
            // the clear, the list still bound to the old adapter has already been emptied.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
