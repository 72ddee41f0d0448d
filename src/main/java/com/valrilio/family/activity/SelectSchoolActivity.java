/*
 * Lets the user pick a school from a list fetched from the server, agree to the privacy policy,
 * and then open SelectIdentityActivity. If a stored isLogin flag and token are both present, it
 * goes straight to HomeActivity instead. initData turns each group in the response into a
 * ProvinceBean whose cities are CityBean schools and keeps them in listData. Tapping the school
 * name feeds listData to a two-level CityPickerView set up in wheel(). A pick stores the school's
 * host, name, id and a university flag in preferences and in Constants.HOST. The Next button is
 * gated by boxPolicy_flag, which the checkbox listener keeps in step with a stored agreement flag.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseActivity;
import com.valrilio.family.bean.SchoolSelectModule;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.pickview.Interface.OnCityItemClickListener;
import com.valrilio.family.pickview.bean.CityBean;
import com.valrilio.family.pickview.bean.DistrictBean;
import com.valrilio.family.pickview.bean.ProvinceBean;
import com.valrilio.family.pickview.citywheel.CityConfig;
import com.valrilio.family.pickview.style.citypickerview.CityPickerView;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.StatusBarUtils;
import com.valrilio.family.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择学校
 */
public class SelectSchoolActivity extends BaseActivity implements onHttpListen {
    /**
     * Only set on the not-logged-in path, which is why onDestroy checks it for null before
     * unbinding.
     */
    Unbinder unbinder;
    /**
     * Kept in a field so both request callbacks can include the URL in their log lines.
     */
    String school_path = "";

    @BindView(R.id.box_policy)
    CheckBox boxPolicy;
    @BindView(R.id.tx_server_agreement)
    TextView txServerAgreement;
    @BindView(R.id.tx_policy)
    TextView txPolicy;
    @BindView(R.id.bnt_next)
    Button bntNext;
    @BindView(R.id.tx_school_name)
    TextView txSchoolName;

    /**
     * Picker data, with school groups as the provinces and schools as their cities. It is cleared
     * only when a non-empty list arrives, so an empty or failed response keeps the previous
     * contents.
     */
    ArrayList<ProvinceBean> listData = new ArrayList<>();
    CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Picker settings read by wheel() each time it builds a CityConfig: five visible rows, and no
     * wheel wraps around.
     */
    private int visibleItems = 5;
    private boolean isProvinceCyclic = false;
    private boolean isCityCyclic = false;
    private boolean isDistrictCyclic = false;
    private boolean isShowBg = true;
    private boolean isShowGAT = true;
    /**
     * Mirrors the checkbox. It starts false and is changed only by the checkbox listener,
     * including when onCreate restores the stored choice.
     */
    boolean boxPolicy_flag = false;

    //默认省
    private String defaultProvinceName = "江苏";
    //默认地级市
    private String defaultCityName = "常州";
    //默认县级市
    private String defaultDistrict = "新北区";

    /**
     * onClick switches this to PRO_CITY before every wheel() call, so the picker shows two levels:
     * group, then school.
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Id of the picked school, set in onSelected next to the stored school_id preference.
     */
    String school_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏 设置状态栏透明色
        StatusBarUtils.with(this).init();
        //状态栏字体颜色 设置深色和浅色
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        super.onCreate(savedInstanceState);
        // A live session needs both the isLogin flag and a non-empty token; if either is missing,
        // the school selection screen is built.
        if (PreferenceUtils.getBoolean("isLogin") && !TextUtils.isEmpty(PreferenceUtils.getString("token"))) {
            LogUtils.logInfo("action_", "---------islogin----------");
            ComUtils.goAct(mct, HomeActivity.class, true, null);
            // 未绑定视图，不再设置协议勾选框
            return;
        } else {
            setContentView(R.layout.act_select_school);
            unbinder = ButterKnife.bind(this);
            // With the token emptied, the login check under the Next button takes the
            // SelectIdentityActivity branch unless something stores a token first.
            PreferenceUtils.putString("token", "");
            // The list is requested right away so it is usually loaded by the time the user taps
            // the school field.
            initData();
        }

        // Every change is saved under is_agreement_policy, so the choice carries over to the next
        // launch.
        boxPolicy.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boxPolicy_flag = true;
                } else {
                    boxPolicy_flag = false;
                }
                PreferenceUtils.putBoolean("is_agreement_policy", isChecked);
            }
        });
        // Restoring after the listener is attached lets setChecked(true) also set boxPolicy_flag
        // through the listener.
        if (PreferenceUtils.getBoolean("is_agreement_policy")) {
            boxPolicy.setChecked(true);
        } else {
            boxPolicy.setChecked(false);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        school_path = "http://saas.school-host.example/saas/gestepar-app-b/app/common/getSchoolList";
        // The request is asynchronous and listData is filled only in onResponse. A tap on the
        // school field before that finds the list empty and starts another request.
        OkHttpManager.getInstance().getData(school_path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged and listData is left as it was.
                LogUtils.logInfo("httpdata", school_path + "学校列表失败" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.logInfo("httpdata", school_path + "学校列表" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Only status 200 is processed. If returnObject is missing, optJSONArray gives
                    // null and toString throws; the catch below swallows that, leaving listData
                    // unchanged.
                    if (200 == status) {
                        String mResult = jsonObject.optJSONArray("returnObject").toString();
                        List<SchoolSelectModule> list = JSON.parseArray(mResult, SchoolSelectModule.class);
                        if (list != null && list.size() > 0) {
                            listData.clear();
                            // For example, two groups where the first has three schools give two
                            // ProvinceBeans, the first with a three-item cityList. Numeric ids
                            // become strings by concatenating an empty string.
                            for (int i = 0; i < list.size(); i++) {
                                SchoolSelectModule schoolSelectModule = list.get(i);
                                ProvinceBean provinceBean = new ProvinceBean();
                                provinceBean.setId(schoolSelectModule.getId() + "");
                                provinceBean.setName(schoolSelectModule.getName());
                                List<SchoolSelectModule.SchoolInfoListBean> schoolList = schoolSelectModule.getSchoolInfoList();
                                ArrayList<CityBean> cityList = new ArrayList<>();
                                // If a group's school list is null, size() throws here and the
                                // catch swallows it. listData then keeps only the groups added
                                // before that one, since it was already cleared.
                                for (int j = 0; j < schoolList.size(); j++) {
                                    CityBean cityBean = new CityBean();
                                    SchoolSelectModule.SchoolInfoListBean schoolInfoListBean = schoolList.get(j);
                                    cityBean.setId(schoolInfoListBean.getId() + "");
                                    cityBean.setName(schoolInfoListBean.getName());
                                    // Port, ip_address and app_ip are carried on the CityBean so
                                    // onSelected can read app_ip directly from the picked item.
                                    cityBean.port = schoolInfoListBean.getPort();
                                    cityBean.setType(schoolInfoListBean.getSchool_type() + "");
                                    cityBean.address = schoolInfoListBean.getIp_address();
                                    cityBean.app_ip = schoolInfoListBean.getApp_ip();
                                    cityList.add(cityBean);
                                }
                                provinceBean.setCityList(cityList);
                                listData.add(provinceBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler for all four views, branching on view id. The bundle is filled only by the two
     * agreement cases.
     */
    @OnClick({R.id.tx_school_name, R.id.bnt_next, R.id.tx_policy, R.id.tx_server_agreement})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tx_school_name:   //  选择学校
                mWheelType = CityConfig.WheelType.PRO_CITY;
                // With no list loaded, no picker appears; the list is fetched again and the user
                // has to tap once more after it arrives.
                if (listData.size()>0) {
                mCityPickerView.setData(SelectSchoolActivity.this,listData);
                wheel();
                }else{
                    initData();  // 重新获取学校列表
                }
                break;
            case R.id.bnt_next:  //  下一步
                // The agreement must be checked first. A missing token or a false isLogin sends
                // the user to SelectIdentityActivity, otherwise to HomeActivity.
                if (boxPolicy_flag) {
                    if (TextUtils.isEmpty(PreferenceUtils.getString("token")) || !PreferenceUtils.getBoolean("isLogin")) {
                        ComUtils.goAct(mct, SelectIdentityActivity.class, false, null);
                    } else {
                        ComUtils.goAct(mct, HomeActivity.class, true, null);
                    }
                } else {
                    ToastUtil.notic(mct, "请先阅读及同意隐私政策");
                }
                break;
            case R.id.tx_policy:
                bundle.putString("title", "隐私协议");
                // The url extra is a short key such as "policy", not a full address.
                bundle.putString("url", "policy");
                ComUtils.goAct(mct, CommonWebViewActivity.class, false, bundle);
                break;
            case R.id.tx_server_agreement:
                bundle.putString("title", "用户协议协议");
                bundle.putString("url", "server_agreement");
                ComUtils.goAct(mct, CommonWebViewActivity.class, false, bundle);
                break;
        }
    }

    /**
     * Builds a fresh CityConfig from the fields on each call and registers a new selection
     * listener, then shows the picker. The default province, city and district names are passed
     * along with the wheel settings.
     */
    private void wheel() {
        CityConfig cityConfig = new CityConfig.Builder().title("选择学校")//标题
                .visibleItemsCount(visibleItems).province(defaultProvinceName)
                .city(defaultCityName).district(defaultDistrict)
                .provinceCyclic(isProvinceCyclic).cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic).setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city).setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT).build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder s_result = new StringBuilder();
                // Only a non-null city (the school) updates state. Its app_ip with "/saas"
                // appended becomes the shared Constants.HOST and is saved as host_path so it
                // persists.
                if (city != null) {
                    s_result.append(city.getName());
                    school_id = city.getId();
                    Constants.HOST = city.app_ip + "/saas";
                    PreferenceUtils.putString("host_path", Constants.HOST);
                    LogUtils.logInfo("host_path", Constants.HOST);
                    LogUtils.logInfo("city_type", city.getType() + "-------");
                    // School types "4", "5" and "6" set is_university_tag to true. Any other type,
                    // including null (which becomes "null" when concatenated), sets it to false.
                    if ("4".equals(city.getType() + "") || "5".equals(city.getType() + "") || "6".equals(city.getType())) {
                        PreferenceUtils.putBoolean("is_university_tag", true);
                    } else {
                        PreferenceUtils.putBoolean("is_university_tag", false);
                    }
                    LogUtils.logInfo("city_type", city.getType() + "-------" + PreferenceUtils.getBoolean("is_university_tag", false));
                    PreferenceUtils.putString("school_name", city.getName());
                    PreferenceUtils.putString("school_id", city.getId() + "");
                }
                // The district part is appended only when the picker supplies one.
                if (district != null) {
                    s_result.append(district.getName() + " " + district.getId() + "\n");
                    LogUtils.logInfo("select_name", district.getName());
                }
                // Shows the school name. If both city and district are null, the field is set to
                // an empty string.
                txSchoolName.setText(s_result.toString() + "");
            }

            @Override
            public void onCancel() {
            }
        });
        mCityPickerView.showCityPicker();
    }

    @Override
    public void onHttpListen(String action, JSONObject jsonObject) {

    }

    @Override
    public void netWorkConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null on the logged-in path. Clearing it afterwards keeps unbind from running twice,
        // since a second call throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
