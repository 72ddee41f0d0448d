/*
 * Runs the SMS-code sign-in screen. The user enters a phone number (plus a serial number when the
 * stored role is "0"), requests a code, then submits the phone number with that code. Both
 * requests go through OkHttpManager's asynchronous PUT; their callbacks read the body on the
 * network thread and switch to the UI thread to parse the JSON and branch on "status". A
 * successful sign-in stores the returned StudentInfo, token and login flag in PreferenceUtils,
 * then passes HomeActivity, or SelectStudengActivity when role "1" returns several students, to
 * ComUtils.goAct. A 60-second CountDownTimer, guarded by isTimmerIng, blocks repeat code requests,
 * and a TextWatcher toggles the next button's selected look.
 */
package com.valrilio.family.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.StudentInfo;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.ToastUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginActivity extends BaseTitleActivity  implements  onHttpListen {

    /**
     * Filled by LoginActivity_ViewBinding from these layout ids; null before binding and again
     * after unbind.
     */
    @BindView(R.id.bnt_next)
    Button bntNext;
    @BindView(R.id.tx_get_code)
    TextView txGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.lin_serno)
    LinearLayout linSerno;
    @BindView(R.id.edit_serno)
    EditText editSerno;
    /**
     * Only one timer is kept at a time; startTimmer cancels the old one before creating another.
     */
    CountDownTimer timer;
    /**
     * True while the countdown runs; a code request is refused until onFinish clears it.
     */
    boolean isTimmerIng = false;
    /**
     * Read from preferences in onCreate; "0" adds the serial number to both requests, and any
     * other value sends an empty serial.
     */
    String role = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        isTimmerIng = false;
        // One watcher serves both fields because the button state depends on both lengths
        // together.
        TextChange textChange = new TextChange();
        editCode.addTextChangedListener(textChange);
        editPhone.addTextChangedListener(textChange);
        // A role other than "0" or "1", such as a missing preference, leaves the serial row at its
        // layout visibility.
        role = PreferenceUtils.getString("role");
        if ("0".equals(role)) {
            linSerno.setVisibility(View.VISIBLE);
        } else if ("1".equals(role)) {
            linSerno.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class routes the back icon, the sign-in button and the code label here.
     */
    @OnClick({R.id.bnt_next, R.id.img_top_left, R.id.tx_get_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_top_left:
                finish();
                break;
            case R.id.bnt_next:
                // Sign-in runs only after the checks pass; the serial number is sent only for role
                // "0", otherwise an empty string.
                if (checkLoginData()) {
                    if ("0".equals(role)) {
                        login(editPhone.getText().toString().trim(), PreferenceUtils.getString("school_id"), role, editCode.getText().toString().trim(), editSerno.getText().toString());
                    } else {
                        login(editPhone.getText().toString().trim(), PreferenceUtils.getString("school_id"), role, editCode.getText().toString().trim(), "");
                    }

                }
                break;
            case R.id.tx_get_code:
                // While the countdown runs, a tap only shows a notice and sends no request.
                if (!isTimmerIng) {
                    if (checkData()) {
                        // The loading dialog opens before the serial check, so the early return
                        // for role "0" has to dismiss it again.
                        showLoadingDialog();
                        if ("0".equals(role)) {
                            if (TextUtils.isEmpty(editSerno.getText())) {
                                disMissLoadingDialog();
                                ToastUtil.notic(mct, "请输入学号");
                                return;
                            }

                            // validateCode is sent as an empty string at this step.
                            sendCode(editPhone.getText().toString().trim(), PreferenceUtils.getString("school_id"), role, "", editSerno.getText().toString().trim());
                        } else {
                            sendCode(editPhone.getText().toString().trim(), PreferenceUtils.getString("school_id"), role, "", "");
                        }


                    }
                } else {
                    ToastUtil.notic(mct, "请勿重复获取验证码");
                }

                break;

        }

    }

    /**
     * 检查登录参数
     */
    public boolean checkLoginData() {
        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtil.notic(mct, "请输入手机号码");
            return false;
        } else if ("0".equals(role) && TextUtils.isEmpty(editSerno.getText())) {
            ToastUtil.notic(mct, "请输入学号");
            return false;
        } else if (TextUtils.isEmpty(editCode.getText())) {
            ToastUtil.notic(mct, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Sends the sign-in PUT; the loading dialog stays up until a response or failure arrives. The
     * phone number is saved under "uesr_mobile" before the request, whatever its outcome.
     */
    public void login(String userPhone, String shoolId, String roleType, String validateCode, String serialno) {

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        PreferenceUtils.putString("uesr_mobile", userPhone);
        params.put("userPhone", userPhone);
        params.put("schoolId", shoolId);
        // roleType in the request comes from the stored "role" preference, not from the roleType
        // argument.
        params.put("roleType", PreferenceUtils.getString("role"));
        params.put("validateCode", validateCode);
        params.put("serialno", serialno);
        OkHttpManager.getInstance().putDataAsyn(Constants.put_app_validateCode_login, params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls onFailure off the UI thread, so the toast and dialog work are
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a DNS failure gets a toast; other IO errors are just logged before
                        // the dialog closes.
                        if (e instanceof UnknownHostException) {
                            ToastUtil.notic(mct, "域名解析失败");
                        }
                        e.printStackTrace();
                        LogUtils.logInfo("httpdata", "-------------------" + e.toString());
                        disMissLoadingDialog();
                    }
                });


            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    // The body is read here, on OkHttp's thread, not on the UI thread.
                    final String text = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Dismissed first so the dialog closes even when the parsing below
                                // throws and the error is only printed.
                                disMissLoadingDialog();
                                JSONObject body = new JSONObject(text);
                                LogUtils.logInfo("httpdata", body.toString());
                                // optInt yields 0 when "status" is missing, which falls into the
                                // error branch.
                                if (200 == body.optInt("status")) {
                                    // A missing "returnObject" array gives null, which is handled
                                    // like an empty list.
                                    List<StudentInfo> infos = body.optJSONArray("returnObject") == null ? null : JSON.parseArray(body.optJSONArray("returnObject").toString(), StudentInfo.class);
                                    if (infos != null && infos.size() > 0) {
                                        // For role "1", exactly one student signs straight in and
                                        // moves to HomeActivity. Two or more are saved as a JSON
                                        // list and SelectStudengActivity is opened instead, with
                                        // no token or login flag stored yet.
                                        if ("1".equals(PreferenceUtils.getString("role"))) {
                                            if (infos != null && infos.size() < 2) {
                                                PreferenceUtils.putString("userInfo_list", new Gson().toJson(infos));
                                                PreferenceUtils.saveObj("userInfo", infos.get(0));
                                                PreferenceUtils.putString("token", infos.get(0).getToken());
                                                PreferenceUtils.putBoolean("isLogin", true);
                                                ComUtils.goAct(mct, HomeActivity.class, true, null);
                                            } else {
                                                PreferenceUtils.putString("userInfo_list", new Gson().toJson(infos));
                                                ComUtils.goAct(mct, SelectStudengActivity.class, false, null);
                                            }
                                        } else {
                                            // Other roles always take the first entry, even when
                                            // more are returned.
                                            PreferenceUtils.saveObj("userInfo", infos.get(0));
                                            PreferenceUtils.putString("token", infos.get(0).getToken());
                                            PreferenceUtils.putBoolean("isLogin", true);
                                            ComUtils.goAct(mct, HomeActivity.class, true, null);

                                        }
                                    } else {
                                        ToastUtil.notic(mct, "该家长没有绑定学生");
                                    }
                                } else {
                                    // On a rejected sign-in the server message is shown and the
                                    // code field is cleared for re-entry.
                                    ToastUtil.notic(mct, body.optString("message"));
                                    editCode.setText("");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoadingDialog();
                }
            }
        });

    }

    /***
     * 检测发送验证码参数
     */
    public boolean checkData() {
        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtil.notic(mct, "请输入手机号码");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    public void sendCode(String userPhone, String shoolId, String roleType, String validateCode, String serialno) {
        HashMap<String, String> data = new HashMap<>();
        data.put("userPhone", userPhone);
        data.put("schoolId", shoolId);
        data.put("roleType", PreferenceUtils.getString("role"));
        data.put("validateCode", validateCode);
        data.put("serialno", serialno);
        OkHttpManager.getInstance().putDataAsyn(Constants.put_app_validateCode_sendSMS, data, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike login, every IO failure here gets the same fixed notice.
                LogUtils.logInfo("httpdata", "-------------------" + e.toString());
                ToastUtil.notic(mct, "验证码发送失败");
                disMissLoadingDialog();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    final String text = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                disMissLoadingDialog();
                                JSONObject body = new JSONObject(text);
                                LogUtils.logInfo("httpdata", "----------sendCodeSucess()---------" + body.toString());
                                if (200 == body.optInt("status")) {
                                    // The countdown starts only after the server accepts, so a
                                    // rejected send leaves the label free for another try.
                                    startTimmer();
                                    ToastUtil.notic(mct, "验证码已发送，请查收手机");
                                } else {
                                    ToastUtil.notic(mct, body.optString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoadingDialog();
                }
            }
        });

    }


    /**
     * 开启验证码读秒计时器
     */
    public void startTimmer() {
        isTimmerIng = true;
        // Cancelling the previous timer keeps two countdowns from writing to the label at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txGetCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                txGetCode.setText("重新获取");
                isTimmerIng = false;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep this screen and write to its label.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onHttpListen(String tag, JSONObject body) {
        if (Constants.put_app_validateCode_sendSMS.equals(tag)) {
            if (200 == body.optInt("status")) {
                startTimmer();
                ToastUtil.notic(mct, "验证码已发送，请查收手机");
            } else {
                ToastUtil.notic(mct, body.optString("message"));
            }
        } else if (Constants.put_app_validateCode_login.equals(tag)) {
            if (200 == body.optInt("status")) {
                PreferenceUtils.putString("token", body.optString("message"));
                List<StudentInfo> infos = body.optJSONArray("returnObject") == null ? null : JSON.parseArray(body.optJSONArray("returnObject").toString(), StudentInfo.class);
                if (infos != null && infos.size() > 0) {
                    if ("1".equals(PreferenceUtils.getString("role"))) {
                        if (infos != null && infos.size() < 2) {
                            PreferenceUtils.saveObj("userInfo", infos.get(0));
                            PreferenceUtils.putBoolean("isLogin", true);
                            ComUtils.goAct(mct, HomeActivity.class, true, null);
                        } else {
                            PreferenceUtils.putString("userInfo_list", new Gson().toJson(infos));
                            ComUtils.goAct(mct, SelectStudengActivity.class, false, null);
                        }
                    } else {
                        PreferenceUtils.saveObj("userInfo", infos.get(0));
                        PreferenceUtils.putBoolean("isLogin", true);
                        ComUtils.goAct(mct, HomeActivity.class, true, null);

                    }
                } else {
                    ToastUtil.notic(mct, "该家长没有绑定学生");
                }
            } else {
                ToastUtil.notic(mct, body.optString("message"));
                editCode.setText("");
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only afterTextChanged does work, and it reads both fields directly whichever one changed.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.logInfo("textchange", s.length() + "2345678");
            // Needs at least 11 phone characters and 6 code characters: an 11-digit number with a
            // 6-digit code selects the button, while 10 digits do not.
            if (editCode.length() > 5 && editPhone.length() > 10) {
                bntNext.setSelected(true);
            } else {
                bntNext.setSelected(false);
            }
        }
    }
}
