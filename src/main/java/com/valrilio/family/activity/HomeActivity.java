/*
 * Hosts the main screen: a radio-button tab bar that switches among three fragments in one
 * container, plus start-up permission requests and an app version check. onCreate binds views,
 * sets up the tab listener and selects the first tab, then asks for missing permissions and
 * requests the latest version info. The reply arrives in onHttpListen, which builds a
 * VersionModule and hands it to versionUpdate. Fragments are hidden and shown rather than
 * replaced, so each keeps its state between tab switches. The activity registers with
 * StudentChangeObserver on create and removes itself on destroy, and update() refreshes the course
 * and work fragments when notified.
 */
package com.valrilio.family.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseActivity;
import com.valrilio.family.event.EventPerformModule;
import com.valrilio.family.fragment.AccountFragment;
import com.valrilio.family.fragment.MyCourseFragment;
import com.valrilio.family.fragment.TearcherWorkFagment;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.manager.AppManager;
import com.valrilio.family.observer.Observer;
import com.valrilio.family.observer.StudentChangeObserver;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PermissionPageUtils;
import com.valrilio.family.utils.StatusBarUtils;
import com.valrilio.family.utils.ToastUtil;
import com.valrilio.family.version.module.VersionModule;
import com.valrilio.family.version.utils.UpdateAppUtils;
import com.valrilio.family.view.dialogs.OutLoginDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页面
 *
 */
public class HomeActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, onHttpListen, Observer {
    @BindView(R.id.fragment)
    FrameLayout mLlContent;


    /**
     * Each fragment stays null until its tab is first selected; hideFragment and update rely on
     * these null checks to skip tabs never opened.
     */
    private MyCourseFragment fg01;//首页
    private TearcherWorkFagment fg02;
    private AccountFragment fg03;//个人中心
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;

     private TextBadgeItem mTextBadgeItem;
    private int messCount;

    //权限集合
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Filled by requestPermissionsIfAboveM with only the permissions not yet granted, keyed by
     * permission name with a short label as value; its keys become the request array.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();
    private boolean isLogin=false;

    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button3)
    RadioButton radioButton3;
    @BindView(R.id.main_tab)
    RadioGroup mainTab;
    /**  记录上次点击的位置 */
    private int lastSelectedPosition;
    /**
     * Set by onTabSelected to 0, 1 or 2; only read for logging in update.
     */
    private int currentTab=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);

        // Binding must come before initView, which uses mainTab and radioButton1 from the layout.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).init();
        AppManager.getAppManager().goHome();
        StatusBarUtils.setStatusBarDarkTheme(mActivity, true);
        initView();
        initData();
        requestPermissionsIfAboveM();
        checkVersionUpdata();
        // Matched by removeObserver in onDestroy, so update() is only expected between these two
        // points of the lifecycle.
        StudentChangeObserver.getInstance().registerObserver(this);

    }

    /**
     * 请求权限
     */
    private void requestPermissionsIfAboveM() {
        // Runtime permission checks exist only from Android 6.0 (API 23); below that the method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查未授予的权限
            Map<String, String> map = new HashMap<>();
            map.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            map.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            // For example, if location is granted but storage and phone state are not,
            // permissionHintMap gets two entries and a single request asks for both.
            for (String permission : map.keySet()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, map.get(permission));
                }
            }
            // Skips the request when every listed permission is already granted.
            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[]{}), REQUEST_CODE_PERMISSION);
            }
        }
    }

    private static final int REQUEST_CODE_PERMISSION = 121;

    /**
     * 版本更新对话框
     */
    public void versionUpdate(VersionModule module) {
        // Stored before the checks, so onRequestPermissionsResult sees the last received version
        // even when no update flow starts.
        current_version = module;
        if (!isFinishing() ) {
            LogUtils.logInfo("versionUpdate", "当前手机版本" + Build.VERSION.SDK_INT);

                // The update flow starts only when compareVersion accepts the server's version
                // name; otherwise nothing is shown.
                if (UpdateAppUtils.compareVersion(module.getVersion_name())) {
                    LogUtils.logInfo("versionUpdate", "huibuhuilai-----------" + Build.VERSION.SDK_INT);
                    UpdateAppUtils.UpdateApp(HomeActivity.this, null, module, true);
                }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * 初始化视图
     */
    private void initView() {
        mManager = getSupportFragmentManager();


        // Maps each radio id to a tab position: button1 to 0, button2 to 1, button3 to 2; any
        // other id is ignored.
        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (R.id.radio_button2==checkedId) {
                    onTabSelected(1);
                } else if (R.id.radio_button1==checkedId) {
                    onTabSelected(0);
                } else if (R.id.radio_button3==checkedId) {
                    onTabSelected(2);

                }
            }
        });


        // Clicking the first button checks it, which fires the listener above and shows tab 0 at
        // start-up, so the listener must be attached first.
        radioButton1.performClick();
    }

    @Override
    public void onTabSelected(int position) {
        lastSelectedPosition = position;
        // A new transaction is begun for every switch, since a committed transaction cannot be
        // reused.
        mTransaction = mManager.beginTransaction();
        // Hiding all created fragments first leaves only the chosen one visible after commit; a
        // position outside 0 to 2 commits a transaction that only hides.
        hideFragment(mTransaction);
        switch (position) {
            case 0:
                currentTab=0;
                // The first visit creates the fragment and adds it to the container; later visits
                // just show the existing instance.
                if (fg01 == null) {
                    fg01 = new MyCourseFragment();
                    mTransaction.add(R.id.fragment, fg01);

                } else {
                    mTransaction.show(fg01);
                }
                break;
            case 1:
                currentTab=1;
                if (fg02 == null) {
                    fg02 = new TearcherWorkFagment();
                    mTransaction.add(R.id.fragment, fg02);
                } else {
                    mTransaction.show(fg02);
                }
                break;
            case 2:
                currentTab=2;
                if (fg03 == null) {
                    fg03 = new AccountFragment();
                    mTransaction.add(R.id.fragment, fg03);
                } else {
                    mTransaction.show(fg03);
                }
                break;
            default:
                break;
        }
        mTransaction.commit();
    }

    /**
     * 隐藏所有已创建的fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fg01 != null) {
            transaction.hide(fg01);
        }
        if (fg02 != null) {
            transaction.hide(fg02);
        }
        if (fg03 != null) {
            transaction.hide(fg03);
        }
    }


    /**
     * 双击退出
     */
    private long firstTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses are always consumed here: a back-stack entry is popped if one exists,
            // otherwise the double-press exit check runs.
            if (mManager.getBackStackEntryCount() != 0) {
                mManager.popBackStack();
            } else {
                exitApp(2_000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param outTime 设置双击退出时间间隔
     */
    private void exitApp(long outTime) {
        // firstTime starts at 0, so the first press always shows the hint; for example, a press at
        // t=1000 ms after one at t=0 is within 2000 ms and exits, while a press at t=2500 ms shows
        // the hint again and restarts the window.
        if (System.currentTimeMillis() - firstTime >= outTime) {
            ToastUtil.notic(this, "再按一次退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(mct);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the install-sources settings screen re-runs the update helper's
        // permission check.
        if (requestCode == UpdateAppUtils.REQUEST_CODE_INSTALL_SOURCES) {
            UpdateAppUtils.checkPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Requests issued by the update helper, including code 88, are handed back to it
            // together with this activity.
            case UpdateAppUtils.REQUEST_CODE_STORAGE:
            case UpdateAppUtils.REQUEST_CODE_INSTALL_SOURCES:
            case 88:
                UpdateAppUtils.onActRequestPermissionsResult(requestCode, permissions, grantResults, HomeActivity.this);
                break;
            case BAIDU_READ_RATER_STATE: {
                // An empty result array, as for a cancelled request, counts as denied and leads to
                // the dialog below.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (current_version!=null){

                    }
                } else {
                    new OutLoginDialog.Builder().setContent(mct)
                            .setClickListen(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only the right-hand button acts, opening the permission
                                    // settings page; the left button triggers no action here.
                                    if (view.getId() == R.id.bnt_right) {
                                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mct);
                                        permissionPageUtils.jumpPermissionPage();
                                    }
                                }
                            }).setLeftName("取消")
                            .setRightName("确定")
                            .setMessage("你未开启存储权限，不能版本更新，和使用相机,去设置?").build().show();
                }
                break;
            }

        }
    }
    private static final int BAIDU_READ_RATER_STATE = 101;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Perform(final EventPerformModule module) {
        if ("1".equals(module.getPerformNumber())){
            mHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },200);

        }
    }

    /**
     * 版本更新跳转
     */
    VersionModule current_version;

    public void checkVersionUpdata() {
        // The reply is delivered to onHttpListen on this activity, which matches it by the same
        // path string.
        OkHttpManager.getInstance().getData("/gestepar-app-b/apkversion/version/getLastVersionInfo", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateAppUtils.dismiss();

        StudentChangeObserver.getInstance().removeObserver(this);
    }

    @Override
    public void update() {
        LogUtils.logInfo("http","------------huidiao-----------=="+currentTab);
        // Only fragments already created are refreshed; the account fragment is not refreshed
        // here.
        if (fg01!=null){
            fg01.initData();
        }
        if (fg02!=null){
            fg02.refreshCurrentTab();
        }
    }

    private void initData() {

    }

    @Override
    public void netWorkConnect() {

    }

    @Override
    public void onHttpListen(String url, JSONObject jsonObject) {
        try {
            // Other URLs are ignored, and a status other than 200 also skips the update.
            if ("/gestepar-app-b/apkversion/version/getLastVersionInfo".equals(url)) {
                if (200 == jsonObject.optInt("status")) {
                    try {
                        // Only the first entry of returnObject is used; if the key is missing,
                        // optJSONArray returns null, the length call throws, and the inner catch
                        // prints the exception.
                        JSONArray array = jsonObject.optJSONArray("returnObject");
                        if (array.length() > 0) {
                            JSONObject object = array.optJSONObject(0);
                            VersionModule module = new VersionModule();
                            module.setInfo(object.optString("tip_info"));
                            module.setUrl(object.optString("download_url"));
                            module.setTitle("温馨提示");
                            module.setVersion_name(object.optString("version_name"));
                            // optInt yields 0 when the flag is absent or not numeric.
                            module.setForced(object.optInt("force_update_flag"));
                            LogUtils.logInfo("versionUpdate", "versionUpdatetoString=" + module.toString());
                            versionUpdate(module);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
