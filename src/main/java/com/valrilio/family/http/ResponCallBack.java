/*
 * Turns replies from the zhy OkHttp wrapper into onHttpListen calls keyed by an action string. A
 * network error becomes a JSON object with status "0", and a notice is shown through the
 * listener's Activity. A reply body is parsed as JSON and routed by its "status" field. On 401 the
 * token is cleared and the user is sent to school selection instead of calling the listener.
 */
package com.valrilio.family.http;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valrilio.family.activity.SelectSchoolActivity;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.manager.AppManager;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponCallBack extends StringCallback {
    /**
     * May be null; errors and replies are then only logged.
     */
    onHttpListen linsten;
    String action;
    public ResponCallBack(String action,onHttpListen linsten){
        this.action=action;
        this.linsten=linsten;
    }
    @Override
    public void onError(Call call, Exception e, int id) {
        try {
            synchronized (this) {
                LogUtils.logInfo("httpdata",action+e.toString());
                if (linsten != null) {
                    // Built by hand so the listener receives the same shape as a server reply, a
                    // status plus an info message.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", "0");
                    jsonObject.put("info", "网络异常");
                    LogUtils.logInfo("netWork", "网络异常");
                    linsten.onHttpListen(action, jsonObject);
                    // The notice needs a context, so it appears only when the listener is an
                    // Activity or a Fragment.
                    if (linsten instanceof Activity) {
                        ToastUtil.notic((Activity) linsten, "网络异常,请检查网络连接");
                    } else if (linsten instanceof Fragment) {
                        ToastUtil.notic(((Fragment) linsten).getActivity(), "网络异常,请检查网络连接");
                    }
                }
            }
        }catch (Exception e1){e1.printStackTrace();}

    }
    @Override
    public void onResponse(String response, int id) {
        try {
            synchronized (this) {
                LogUtils.logInfo("httpdata", "host--------ok------==" + Constants.HOST + "action=" + action + response);
                if (linsten != null) {
                    // Replies go only to Activity or Fragment listeners; a listener of any other
                    // type receives nothing.
                    if (linsten instanceof Activity) {
                        Activity activity = (Activity) linsten;
                        JSONObject jsonObject = new JSONObject(response);
                        LogUtils.logInfo("httpaction", action);
                        // optInt yields 0 when status is missing or not numeric, so such replies
                        // fall through to the final else and still reach the listener.
                        int status = jsonObject.optInt("status");
                        if (200 == status) {
                            linsten.onHttpListen(action, jsonObject);
                        } else if (401 == status) {
                            PreferenceUtils.putString("token", "");
                            AppManager.getAppManager().goLogin();
                            LogUtils.logInfo("action_", "-------------401-------------");
                            ComUtils.goAct(activity, SelectSchoolActivity.class, false, null);
                        } else if (500 == status) {
                            linsten.onHttpListen(action, jsonObject);
                        } else
                            linsten.onHttpListen(action, jsonObject);
                    } else if (linsten instanceof Fragment) {
                        Fragment fragment = (Fragment) linsten;
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        if (200 == status) {
                            linsten.onHttpListen(action, jsonObject);
                        } else if (401 == status) {
                            PreferenceUtils.putString("token", "");
                            AppManager.getAppManager().goLogin();
                            // Same 401 handling, starting SelectSchoolActivity from the fragment's
                            // host activity.
                            ComUtils.goAct(fragment.getActivity(), SelectSchoolActivity.class, false, null);
                        } else if (500 == status) {
                            linsten.onHttpListen(action, jsonObject);
                        } else
                            linsten.onHttpListen(action, jsonObject);
                    }
                }
            }
        }catch (Exception e1){
            e1.printStackTrace();
            // A body that is not JSON reaches the listener as a failed request.
            if (e1 instanceof JSONException) onError(null, e1, id);
        }
    }
}
