/*
 * Builds one shared OkHttp client and offers static helpers that send GET, POST, PUT, DELETE and
 * multipart requests to the app's server. Most helpers add the stored "token" preference as a
 * header when it is not empty. They prefix Constants.HOST to paths that do not start with "http".
 * Each helper hands the reply to a StringCallback, a raw OkHttp Callback, or a ResponCallBack that
 * wraps an onHttpListen. The client in mOkHttpClient is created only by the private constructor,
 * so getInstance must run before putDataAsyn, which uses that field directly.
 */
package com.valrilio.family.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valrilio.family.application.SysApplication;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.manager.OkHttpUtil;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.PreferenceUtils;
import com.valrilio.family.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class OkHttpManager {
    /**
     * Connect timeout in seconds for the shared client; the read and write timeouts below allow 60
     * seconds each.
     */
    public static final int CONNECT_TIMEOUT = 20;
    public static final int READ_TIMEOUT = 60;
    public static final int WRITE_TIMEOUT = 60;
    /**
     * JSON is the media type of putDataAsyn bodies; FORM_FILE_TYPE marks the raw file part in
     * postVideo.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FORM_FILE_TYPE = MediaType.parse("application/octet-stream");
    private static final byte[] LOCKER = new byte[0];
    public static final String TAG = "OkHttpUtil";
    /**
     * Singleton instance and the client it builds; the client is static so that static helpers
     * such as putDataAsyn can reach it without an instance.
     */
    private static OkHttpManager mInstance;
    private static OkHttpClient mOkHttpClient;
    private OkHttpUtils okHttpUtils;
    private Handler mHandler;
    private OkHttpManager() {
        BasicParamsInterceptor mBasicParamsInterceptor = new BasicParamsInterceptor.Builder()
                .addParam("content-type", "application/json; charset=utf-8")
                .addQueryParam("content-type", "application/json; charset=utf-8")
                .addHeaderLine("content-type:application/json; charset=utf-8")
                .build();
        // Sends each logging-interceptor line to Logcat at info level, and falls back to error
        // level if that call throws.
        HttpLoggingInterceptor.Logger loggers=new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try
                {
                    Log.i(TAG, message);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    Log.e(TAG, message);
                }
            }
        };
        HttpLoggingInterceptor  loggingInterceptor= new HttpLoggingInterceptor(loggers);
        mHandler = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        // This client does not retry failed connections itself, so a connection failure goes to
        // the caller's callback.
        builder.retryOnConnectionFailure(false);
        //监听
        builder.eventListenerFactory(HttpEventListener.FACTORY);
        // Host names resolve through HttpDns, which defers to the system resolver.
        builder.dns(new HttpDns());
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

           // Kept in the static field so that later helpers share this one client, with its
           // interceptors and timeouts.
           mOkHttpClient = builder.build();
        okHttpUtils = new OkHttpUtils(mOkHttpClient);
    }
    /**
     * Lazily creates the single instance; the method is synchronized, so concurrent first calls
     * still build only one client.
     */
    public static synchronized OkHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpManager();
                }
            }
        }
        return mInstance;
    }

    public static synchronized void getData(String path, final onHttpListen linsten) {
        GetBuilder builder=OkHttpUtils.get();
        if (!TextUtils.isEmpty(PreferenceUtils.getString("token")))
            builder.addHeader("token", PreferenceUtils.getString("token"));
        String url = path;
        if(!url.startsWith("http"))
            url = Constants.HOST + url;
        LogUtils.logInfo("path",url);
            builder .url(url)
                    .addHeader("Accept", "application/json")
                    .build()
                    .execute(new ResponCallBack(path,linsten));
    }
    /**
     * Same GET, but for a caller's StringCallback. The token header is left off for paths
     * containing "app/common/getSchoolList", and any exception while building or starting the call
     * is only printed.
     */
    public static synchronized void getData(String path, final StringCallback callback) {
        try {
                GetBuilder builder = OkHttpUtils.get();
                if (!TextUtils.isEmpty(PreferenceUtils.getString("token"))&&!path.contains("app/common/getSchoolList"))
                    builder.addHeader("token", PreferenceUtils.getString("token"));
                if (!path.startsWith("http"))
                    path = Constants.HOST + path;
                builder.url(path)
                        .addHeader("Accept", "application/json")
                        .build()
                        .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 通过api 发送delete请求
     * @param url
     * @param responseCallback
     */
    public static synchronized void deleteDataAsyn(String url, final onHttpListen responseCallback) {
        // Unlike the GET helpers, this one always appends url to Constants.HOST, so callers pass a
        // relative path.
        OtherRequestBuilder builder = OkHttpUtils.delete();
        if(!TextUtils.isEmpty(PreferenceUtils.getString("token"))) {
            builder.addHeader("token", PreferenceUtils.getString("token"));
        }

        builder.url(Constants.HOST+url)
                .addHeader("Accept", "application/json")
                .build()
                .execute(new ResponCallBack(url,responseCallback));
    }
    /**
     * Appends whatever ComUtils.ConverMapToString returns for map before the "http" check, while
     * the listener's action stays the bare path without those parameters.
     */
    public static synchronized void getData(String path, HashMap<String, String> map, final onHttpListen linsten) {
        GetBuilder builder=OkHttpUtils.get();
        if (!TextUtils.isEmpty(PreferenceUtils.getString("token")))
            builder.addHeader("token", PreferenceUtils.getString("token"));
        String url = path + ComUtils.ConverMapToString(map);

        if(!url.startsWith("http"))
            url = Constants.HOST + url;
        LogUtils.logInfo("path",url);
        builder .url(url)
                    .addHeader("Accept", "application/json")
                    .build()
                    .execute(new ResponCallBack(path,linsten));
    }
    /**
     * Appends the converted map and always prefixes Constants.HOST, so this overload takes only
     * relative paths.
     */
    public static synchronized void getData(String path, HashMap<String, String> map, final StringCallback callback) {
        GetBuilder builder=OkHttpUtils.get();
        if (!TextUtils.isEmpty(PreferenceUtils.getString("token")))
            builder.addHeader("token", PreferenceUtils.getString("token"));
        path += ComUtils.ConverMapToString(map);
            builder .url(Constants.HOST + path)
                    .addHeader("Accept", "application/json")
                    .build()
                    .execute(callback);
    }
    /**
     * 主要实现 对请求和接收数据的时间做一个调整处理 视频上传
     * @return
     */
    public OkHttpClient getOkHttpClient() {
        // Builds a separate client with longer timeouts for large uploads: 30 s to connect and 120
        // s each to read and write. It has no logging interceptor or HttpDns, and every call
        // creates a new client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(false);
        //监听
        builder.eventListenerFactory(HttpEventListener.FACTORY);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Multipart POST without a token header. The file part is named "filePart" and uses studentId
     * as its file name. OkHttp runs the callback on its own thread, not the main thread; a request
     * that cannot be built fails to the callback on the calling thread.
     */
    public static synchronized void postVideo(String url, String filePath, String stuName, String studentId, String courseWorkId, String achieve_time, final Callback callback)
    {
        try {
            //创建File对象 读取录像视频文件
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            LogUtils.logInfo("",file.toString());
            //创建RequestBody
            RequestBody fileBody = RequestBody.create(FORM_FILE_TYPE, file);

            //创建私有格式请求体
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("filePart", studentId, fileBody)
                    .addFormDataPart("stu_name", stuName)
                    .addFormDataPart("courseWorkId", courseWorkId)
                    .addFormDataPart("achieve_time", achieve_time)
                    .build();
            if (!url.startsWith("http"))
                url = Constants.HOST + url;
            Request request = new Request.Builder().url(url).post(body).build();  //构建请求
            // getInstance ensures the shared client is built, but the upload goes out on the
            // long-timeout client from getOkHttpClient.
            Call call = getInstance().getOkHttpClient().newCall(request);
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The Call argument is null here, so the callback's onFailure must not rely on it.
            callback.onFailure(null, new IOException(e));
        }
    }

    /**
     * Gson serialises map into a JSON object string that is posted as the body; the listener's
     * action is the path before any host prefix.
     */
    public static synchronized void postDataAsyn(String path, Map<String, String> map, final onHttpListen responseCallback) {
        PostStringBuilder builder= OkHttpUtils.postString();
        if (!TextUtils.isEmpty(PreferenceUtils.getString("token")))
            builder.addHeader("token", PreferenceUtils.getString("token"));
        String url = path;
        if(!url.startsWith("http"))
            url = Constants.HOST + url;
        builder.url(url)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new ResponCallBack(path,responseCallback));
    }
    /**
     * Login POST: always relative to Constants.HOST, and sends the fixed header value "login" in
     * place of a stored token.
     */
    public static synchronized void postLogin(String path, Map<String, String> map, final onHttpListen responseCallback) {
        LogUtils.logInfo("hostpath",Constants.HOST + path);
            OkHttpUtils.postString().url(Constants.HOST + path)
                    .addHeader("token","login")
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new ResponCallBack(path,responseCallback));
    }
    /**
     * Same login request, but the raw reply goes to a StringCallback without ResponCallBack's
     * status handling.
     */
    public static synchronized void postLogin(String path, Map<String, String> map, final StringCallback callback) {
        LogUtils.logInfo("hostpath",Constants.HOST + path);
            OkHttpUtils.postString().url(Constants.HOST + path)
                    .addHeader("token","login")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(callback);
    }
    /**
     * PUT with the form parameters, or an empty JSON-typed body when params is null, because
     * OkHttp requires a body for PUT.
     */
    public static synchronized void sendPut(String path, FormBody params , final onHttpListen resultCallback){
        OtherRequestBuilder builder = OkHttpUtils.put();
        RequestBody emptyBody = RequestBody.create(MediaType.parse("application/json"), new byte[0]);
        if (!TextUtils.isEmpty(PreferenceUtils.getString("token")))
            builder.addHeader("token", PreferenceUtils.getString("token"));
        if(params!=null)
            builder.requestBody(params);
        else
            builder.requestBody(emptyBody);
        if (!path.startsWith("http"))
            path = Constants.HOST + path;
        // Unlike the GET helpers, the listener's action here is the full prefixed URL, because
        // path was reassigned above.
        builder.url(path)
                .addHeader("Accept", "application/json")
                .build()
                .execute(new ResponCallBack(path,resultCallback));
    }
    /**
     * 异步 put请求
     *
     * @param url
     * @param map
     * @param callback
     */
    public static void putDataAsyn(String url, Map<String, String> map, Callback callback) {
        try {
            // org.json builds a JSON object from the map, and its text is sent as UTF-8 JSON.
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            Request.Builder requestBuilder = new Request.Builder();
            if (!TextUtils.isEmpty(PreferenceUtils.getString("token")))
                requestBuilder.addHeader("token", PreferenceUtils.getString("token"));
            LogUtils.logInfo("path",url);
            if(!url.startsWith("http"))
                url = Constants.HOST + url;
            Request request = requestBuilder.put(body).url(url).build();
            // Uses the static client directly, so getInstance must have run first. Otherwise the
            // field is null, newCall throws, and the catch below only prints the error and shows
            // an "未知错误" toast.
            mOkHttpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(SysApplication.getInstance(), "未知错误");
        }
    }
}
