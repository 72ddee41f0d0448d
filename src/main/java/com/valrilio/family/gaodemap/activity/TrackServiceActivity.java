/*
 * Records a run on an AMap map for the coursework item passed in the launching intent, then
 * uploads the collected points, time and distance once the user confirms. onCreate binds the views
 * and sets the counters from the work item, then prepares the map, listens for location changes
 * and starts the track service chain: query the terminal, add a track or create the terminal, then
 * start the service. Its lifecycle callbacks set isServiceRunning and isGatherRunning, and
 * onMyLocationChange adds points and distance only while both are set. The MapTimmerManager
 * singleton drives the time display, while buttons start, pause, resume and finish gathering.
 * Finishing posts the data, and a 200 reply posts an event and closes the screen.
 */
package com.valrilio.family.gaodemap.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.google.gson.Gson;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.Point;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.event.EventMessage;
import com.valrilio.family.gaodemap.util.SimpleOnTrackLifecycleListener;
import com.valrilio.family.gaodemap.util.SimpleOnTrackListener;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.interfaces.onTickListen;
import com.valrilio.family.manager.MapTimmerManager;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.ToastUtil;
import com.valrilio.family.view.dialogs.OutLoginDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * description:轨迹服务使用示意
 */

public class TrackServiceActivity extends BaseTitleActivity implements onTickListen, onHttpListen, AMap.OnMyLocationChangeListener {

    private static final String TAG = "TrackServiceActivity";

    // 猎鹰轨迹服务 ID，需替换为实际值
    private static final long SERVICE_ID = 0L;

    /**
     * Map view whose lifecycle is forwarded from this activity's onCreate, onResume, onPause,
     * onDestroy and onSaveInstanceState; the map does not keep its state without those calls.
     */
    @BindView(R.id.activity_track_service_map)
    TextureMapView mapView;

    @BindView(R.id.img_map)
    ImageView imgMap;

    @BindView(R.id.img_pause)
    ImageView imgPause;

    @BindView(R.id.img_continue)
    ImageView imgContinue;

    @BindView(R.id.img_over)
    ImageView imgOver;

    @BindView(R.id.img_start)
    ImageView imgStart;
    /**
     * Bound to img_temp10. initTitle sets its background to the timing icon or the distance icon,
     * depending on sportType.
     */
    @BindView(R.id.img_temp10)
    ImageView imgTemp11;

    @BindView(R.id.tx_temp01)
    TextView txTemp01;
    /**
     * Main counter: shows kilometres when sportType is 0 and elapsed time when it is 1. sendData
     * reads it back using the same rule.
     */
    @BindView(R.id.tx_temp02)
    TextView txTemp02;
    @BindView(R.id.tx_temp03)
    TextView txTemp03;
    @BindView(R.id.tx_temp11)
    TextView tx_temp11;
    /**
     * Secondary counter, always the opposite of txTemp02: time for sportType 0, kilometres for
     * sportType 1.
     */
    @BindView(R.id.tx_temp12)
    TextView tx_temp12;
    @BindView(R.id.tx_temp13)
    TextView txTemp13;

    /**
     * Copy of the elapsed time for the map panel, written on every timer tick whatever the
     * sportType.
     */
    @BindView(R.id.tx_map_time)
    TextView txMapTime;
    /**
     * Copy of the distance for the map panel, written by displayInfo only while gathering runs.
     */
    @BindView(R.id.tx_map_distance)
    TextView txMapDistace;

    /**
     * Stats panel. Its selected state records whether it is the visible panel: img_map clears it,
     * and the back key or img_top_left restore it before they offer to quit.
     */
    @BindView(R.id.lin_layout)
    LinearLayout linLayout;
    @BindView(R.id.lin_map)
    LinearLayout linMap;

    /**
     * Track id assigned only in the addTrack success callback of startTrack. It is passed to
     * setTrackId before each startGather call.
     */
    private long trackId;
    /**
     * Terminal id, taken from the query result or from the terminal that was just created. Every
     * TrackParam uses it to start or stop the service.
     */
    private long terminalId;

    //记录轨迹完成与未完成路线
    private ArrayList<Marker> markers;
    private static final int DISTANCE_TO_MARKER = 20;    //当前点与轨迹点距离多少想算为到达目标点
    /**
     * Request code passed to requestPermissions.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x01;

    /**
     * True after onStartTrackCallback reports 2005, 2006 or 2007, and false again after
     * onStopTrackCallback reports 2014. Start, pause, continue and quit check it before they call
     * the client.
     */
    private boolean isServiceRunning;
    /**
     * Guards against a second startTrack call while the asynchronous query/add/start chain is
     * still running.
     */
    private boolean isServiceStarting;
    /**
     * Set by onStartGatherCallback on 2009 or 2010 and cleared on a successful stop.
     * onMyLocationChange ignores fixes and displayInfo leaves the text alone while it is false.
     */
    private boolean isGatherRunning;
    /**
     * Jump threshold in metres. A step between consecutive fixes longer than this is neither
     * recorded nor counted; for example, a 60 m step is dropped and a 30 m step is kept.
     */
    private static final int DISTANCE_ERROR = 50;

    private AMap mAMap;
    /**
     * Most recent fix seen while gathering, including fixes rejected as jumps. It is not cleared
     * on pause, so the first step after continuing is measured from the last position before the
     * pause.
     */
    private LatLng currentLatLng;
    private AMapTrackClient aMapTrackClient;

    /**
     * Running total in metres. It is a double so that fractions of a metre from each step are not
     * lost before rounding.
     */
    private double totalDistance;  //运动里程

    /**
     * Work item from the intent extra "data". initTitle reads it at once, and sendData takes its
     * id, so the extra must be present.
     */
    TearcherWorkModule moduleDAta;


    /**
     * Accepted fixes, stored as latitude and longitude strings. sendData serialises them to JSON,
     * and an empty list stops the upload.
     */
    List<Point> listPosition = new ArrayList<>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail_map);
        // Views must be bound before initTitle runs, because it writes to the counters straight
        // away.
        ButterKnife.bind(this);
        moduleDAta = (TearcherWorkModule) getIntent().getSerializableExtra("data");
        initTitle();
        //获取权限
        requestPermissionsIfAboveM();

        // Registers this activity for timer ticks. The timer itself is started only by img_start.
        MapTimmerManager.getInstence().setOnTickListen(this);

        aMapTrackClient = new AMapTrackClient(getApplicationContext());

        // Sets the track SDK's location gathering and upload intervals to 5 and 30 seconds.
        aMapTrackClient.setInterval(5, 30);

        // initMap later moves the camera to zoom 19, so that is the level that stays in effect.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));

        // The map view has to receive onCreate with the saved state before the map is used.
        mapView.onCreate(savedInstanceState);

        mapView.getMap().setMyLocationEnabled(true);

        // initMap replaces this location style straight away with its own transparent one.
        mapView.getMap().setMyLocationStyle(new MyLocationStyle()
                .radiusFillColor(Color.argb(0, 0, 0, 0))
                .strokeColor(android.R.color.transparent)
                .radiusFillColor(android.R.color.transparent));
        // initMap assigns mAMap, so it must run before the listener below is registered through
        // mAMap.
        initMap();

        mAMap.setOnMyLocationChangeListener(this);

        // Starts the service chain on entry, so it is usually up before the user presses start;
        // img_start handles both cases.
        startTrack();
    }


    public void initTitle () {
        // Chooses the run type: sportType 0 (fixed distance, titled with the sport name) when
        // getNum is non-empty, otherwise 1 (fixed minutes) when the time text is non-empty. If
        // neither applies, sportType keeps its default of 0.
        LogUtils.logInfo("sportdata", moduleDAta.getNum() + "-----------" + moduleDAta.getTime());
        // 0 是跑固定距离  1 是跑固定时间
        linLayout.setSelected(true);
        // The map panel starts hidden, with the stats panel marked as the one shown.
        linMap.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(moduleDAta.getNum())) {
            // 跑固定距离
            setCenterTitel(moduleDAta.getSportName());
            sportType = 0;
        } else if (!TextUtils.isEmpty(moduleDAta.getTime() + "")) {
            setCenterTitel("跑步" + moduleDAta.getTime() + "分钟");
            sportType = 1;
        }
        // Writes the starting values into the slots: sportType 0 gives distance 0.000 in the large
        // slot and time 00:00:00 in the small one, and sportType 1 swaps them.
        if (sportType == 0) {
            txTemp01.setText("已跑");
            txTemp01.setVisibility(View.VISIBLE);
            txTemp02.setText("0.000");
            txTemp03.setText("公里");
            imgTemp11.setBackgroundResource(R.mipmap.icon_jishi);
            tx_temp11.setVisibility(View.GONE);
            tx_temp12.setText("00:00:00");
            txTemp13.setText("用时");
        } else {
            txTemp01.setVisibility(View.GONE);
            txTemp02.setText("00:00:00");
            txTemp03.setText("用时");
            imgTemp11.setBackgroundResource(R.mipmap.icon_juli);
            tx_temp12.setText("0.000");
            txTemp13.setText("公里");
        }

    }

    /**
     * Stores the map in mAMap, which every later marker, polyline and listener call goes through.
     * It also switches on the location layer and the location button, compass and scale controls.
     */
    private void initMap () {
        mAMap = mapView.getMap();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        myLocationStyle.strokeColor(Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);

        // Zoom 19 overrides the zoom 14 that onCreate set before this.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(19));

        // 显示地图，设置是否显示定位按钮
        mAMap.setMyLocationEnabled(true);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 指南针
        mAMap.getUiSettings().setCompassEnabled(true);
        // 比例尺控件
        mAMap.getUiSettings().setScaleControlsEnabled(true);
    }

    /**
     * Replaces the markers list with a new one that has one marker per point, in the order of
     * lineList, each with the not_arrived icon.
     */
    private void drawMarkers (ArrayList<LatLng> lineList) {
        markers = new ArrayList<Marker>();

        for (LatLng latLng : lineList) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.not_arrived)));

            markers.add(mAMap.addMarker(markerOptions));
        }


    }

    @Override
    public void onMyLocationChange (Location location) {
        // Fixes count only when the service is up and gathering has been confirmed; each flag is
        // set only by its lifecycle callback.
        if (!isServiceRunning)
            return;
        if (!isGatherRunning)
            return;
        LogUtils.logInfo("current_location", location.getLatitude() + "------longitude------------" + location.getLongitude());

        // On the first fix both points end up equal, so the distance is 0 and the fix is not
        // recorded. It only sets the starting point.
        if (currentLatLng == null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (isGatherRunning){
            // Moves the previous fix into lastLatLng before currentLatLng is replaced. A fix
            // rejected below still becomes the base for the next step.
            lastLatLng = currentLatLng;
        }

        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Straight-line distance in metres between the previous and current fixes.
        float centerDistance = AMapUtils.calculateLineDistance(currentLatLng, lastLatLng);

        // 跳点过大或未移动时不记录
        if (centerDistance > DISTANCE_ERROR) {
            return;
        }
        // A fix identical to the previous one adds nothing, and skipping it avoids a zero-length
        // segment and a duplicate upload point.
        if (centerDistance == 0.0f) {
            return;
        }


        Point point = new Point();
        // Stored as text through string concatenation, which is the form serialised by Gson in
        // sendData.
        point.setLatitude(location.getLatitude() + "");
        point.setLongitude(location.getLongitude() + "");

        listPosition.add(point);

        LogUtils.logInfo("current_location", location.getLatitude() + "------啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊------------" + location.getLongitude());
        // Draws each accepted step as its own 15-pixel segment in endColor, from lastLatLng to
        // currentLatLng.
        mAMap.addPolyline(new PolylineOptions()
                .add(lastLatLng, currentLatLng).width(15)
                .color(endColor));

        // Fractions of a metre add up; only the total shown is rounded to whole metres.
        totalDistance += centerDistance;
        // Example: two steps of 3.4 m give 6.8 m, shown as 7 m, which displays as 0.007 km.
        displayInfo(Math.round(totalDistance), location.getSpeed());
    }

    /**
     * Both colours are set in the instance initializer below, before onCreate runs. endColor is
     * the colour of the drawn track.
     */
    int startColor;
    int endColor;

    {
        startColor = Color.argb(255, 135, 81, 168);
        endColor = Color.argb(255, 246, 100, 135);
    }

    /**
     * Previous fix, updated from currentLatLng at the start of each gathering update.
     */
    LatLng lastLatLng; //上一个点

    /**
     * Converts metres to kilometres for display, at three decimals. totalDistance 1234 divided by
     * 1000 gives the exact decimal 1.234, and 1000 gives 1.000; division by 1000 always
     * terminates, so divide() without a rounding mode cannot throw here.
     */
    private void displayInfo (long totalDistance, float speed) {

        BigDecimal b = new BigDecimal(totalDistance);
        b = b.setScale(3);
        BigDecimal divisor = new BigDecimal(1000);
        b = b.divide(divisor);
        // The text changes only while gathering runs. The kilometre string goes to the slot that
        // sportType chooses and also to the map panel.
        if (isGatherRunning) {
            if (sportType == 0) {
                txTemp02.setText(b.toString());
            } else {
                tx_temp12.setText(b.toString());
            }
            txMapDistace.setText(b.toString());
        }
    }


    /**
     * Only logs a fixed message for codes 1 to 6 from the lifecycle callbacks. Any other code logs
     * an empty string, and no view changes.
     */
    private void updateBtnStatus (int msg) {
        String info = "";
        switch (msg) {
            case 1:
                info = "服务开启成功";
                break;
            case 2:
                info = "服务已经启动";
                break;
            case 3:
                info = "定位采集开启成功";
                break;
            case 4:
                info = "停止服务成功";
                break;
            case 5:
                info = "5定位采集停止成功";
                break;
            case 6:
                info = "定位采集已经开启";
                break;
            default:
                break;
        }
        LogUtils.logInfo("track_state", info);
    }

    /**
     * Query, then either add a track on the existing terminal or create the terminal, then start
     * the service. Callbacks arrive asynchronously, and isServiceRunning is set only when
     * onStartTrackCallback reports success. isServiceStarting holds from here until the start
     * fails or onStartTrackCallback answers.
     */
    private void startTrack () {
        // Set before the asynchronous query, so a tap on img_start during the chain waits for it
        // instead of starting again.
        isServiceStarting = true;
        // 查询终端是否存在
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(SERVICE_ID, "demo_terminal_1222"), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback (QueryTerminalResponse queryTerminalResponse) {
                // On a failed query nothing else runs; the flag is cleared and the error message
                // is shown.
                if (queryTerminalResponse.isSuccess()) {
                    if (queryTerminalResponse.isTerminalExist()) {
                        // 当前终端已经创建过，直接使用查询到的terminal id
                        terminalId = queryTerminalResponse.getTid();
                        LogUtils.logInfo("http_data", "-----------------1111111111111111111terminalId=" + terminalId);
                        LogUtils.logInfo("http_data", "-----------------22222222222222");

                        // An existing terminal gets a new track, and its trid is kept for the
                        // gathering calls.
                        aMapTrackClient.addTrack(new AddTrackRequest(SERVICE_ID, terminalId), new SimpleOnTrackListener() {
                            @Override
                            public void onAddTrackCallback (AddTrackResponse addTrackResponse) {
                                if (addTrackResponse.isSuccess()) {
                                    trackId = addTrackResponse.getTrid();

                                    LogUtils.logInfo("http_data", "-----------------1111111111111111111trackId=" + trackId);
                                    // On Android 8.0 (API 26) and later, the notification from
                                    // createNotification is attached to the start parameters.
                                    TrackParam trackParam = new TrackParam(SERVICE_ID, terminalId);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        trackParam.setNotification(createNotification());
                                    }
                                    // The result arrives later in
                                    // onTrackListener.onStartTrackCallback, which sets
                                    // isServiceRunning.
                                    aMapTrackClient.startTrack(trackParam, onTrackListener);
                                } else {
                                    // Clearing the flag on failure lets a later img_start tap
                                    // retry the whole chain.
                                    isServiceStarting = false;
                                    Toast.makeText(TrackServiceActivity.this, "网络请求失败，" + addTrackResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {  // 当前终端尚未创建过，调用创建终端接口
                        LogUtils.logInfo("http_data", "-----------------33333333333333333");
                        // Creates the terminal under the same name the query used, then starts the
                        // service on it.
                        aMapTrackClient.addTerminal(new AddTerminalRequest("demo_terminal_1222", SERVICE_ID), new SimpleOnTrackListener() {
                            @Override
                            public void onCreateTerminalCallback (AddTerminalResponse addTerminalResponse) {
                                if (addTerminalResponse.isSuccess()) {
                                    terminalId = addTerminalResponse.getTid();
                                    TrackParam trackParam = new TrackParam(SERVICE_ID, terminalId);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        trackParam.setNotification(createNotification());
                                    }
                                    aMapTrackClient.startTrack(trackParam, onTrackListener);
                                } else {
                                    // A failed terminal creation ends the chain and allows a
                                    // retry, the same as the other failures.
                                    isServiceStarting = false;
                                    Toast.makeText(TrackServiceActivity.this, "网络请求失败，" + addTerminalResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    LogUtils.logInfo("http_data", "-----------------4444444444444444");
                    // A failed query ends the chain and allows a retry.
                    isServiceStarting = false;
                    Toast.makeText(TrackServiceActivity.this, "网络请求失败，" + queryTerminalResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Id of the low-importance channel used for the service notification.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";

    /**
     * Builds the notification shown while the service runs. On API 26 and later it first registers
     * the channel; registering an existing channel again changes nothing. Tapping the notification
     * opens this activity, and CLEAR_TOP with SINGLE_TOP brings back an existing instance instead
     * of stacking a new one.
     */
    private Notification createNotification () {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "app service", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, TrackServiceActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE)) // 设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏小图标(必填)
                .setContentTitle("猎鹰sdk运行中")
                .setContentText("猎鹰sdk运行中");
        return builder.build();
    }


    /**
     * One listener shared by startTrack, the stop on finishing, startGather and stopGather. Its
     * callbacks keep isServiceRunning and isGatherRunning in step with the service.
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {

        @Override
        public void onBindServiceCallback (int status, String msg) {
            Log.w(TAG, "onBindServiceCallback, status: " + status + ", msg: " + msg);
        }

        @Override
        public void onStartTrackCallback (int status, String msg) {
            // The start attempt is over whatever the outcome, so img_start may start the service
            // again later.
            isServiceStarting = false;
            // 2005 and 2006 count as a successful start and 2007 as already running. Any other
            // status shows the error and leaves isServiceRunning as it was.
            if (status == 2005 || status == 2006) {
                // 成功启动
                isServiceRunning = true;
                updateBtnStatus(1);

            } else if (status == 2007) {
                // 服务已经启动
                isServiceRunning = true;
                updateBtnStatus(2);
            } else {
                // 返回错误
                Log.w(TAG, "error onStartTrackCallback, 111111111status: " + status + ", msg: " + msg);
                Toast.makeText(TrackServiceActivity.this, "error onStartTrackCallback, status: " + status + ", msg: " + msg, Toast.LENGTH_LONG).show();
            }
            // A run started (img_pause showing) before the service was up gathers now, on the
            // track the start has just added.
            if (isServiceRunning && imgPause.getVisibility() == View.VISIBLE) {
                // The track id is set before gathering begins, in the same way img_start does it.
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);
            }
        }

        @Override
        public void onStopTrackCallback (int status, String msg) {
            // Only 2014 counts as stopped. It clears both flags, so later location fixes are
            // ignored.
            if (status == 2014) {
                // 成功停止
                isServiceRunning = false;
                isGatherRunning = false;

                updateBtnStatus(4);
            } else {
                // 返回错误
                Log.w(TAG, "error onStopTrackCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(TrackServiceActivity.this, "error onStopTrackCallback, status: " + status + ", msg: " + msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStartGatherCallback (int status, String msg) {
            // Both 2010 (started) and 2009 (already started) open onMyLocationChange to new fixes.
            if (status == 2010) {
                // 成功开启
                isGatherRunning = true;
                updateBtnStatus(3);
            } else if (status == 2009) {
                //已经开启
                isGatherRunning = true;
                updateBtnStatus(6);

            } else {
                // 返回错误
                Log.w(TAG, "error onStartGatherCallback, status: " + status + ", msg: " + msg);
            }
        }

        @Override
        public void onStopGatherCallback (int status, String msg) {
            // On 2013 the flag is cleared and fixes stop counting; until this callback arrives,
            // fixes are still recorded.
            if (status == 2013) {
                // 成功停止
                isGatherRunning = false;
                updateBtnStatus(5);
            } else {
                // 返回错误
                Log.w(TAG, "error onStopGatherCallback, status: " + status + ", msg: " + msg);
            }
        }
    };

    /**
     * Uploads the run when at least one point was recorded. Distance and time are read back from
     * the display texts, using the same slot rule as initTitle: for example, sportType 0 sends the
     * large slot's "1.234" as kilometres and the small slot's time text. The reply arrives in
     * onHttpListen because this activity is the listener.
     */
    public void sendData () {
        if (listPosition.size() > 0) {
            Gson gson = new Gson();
            String distance = "";
            String times = "";
            if (sportType == 0) {
                distance = txTemp02.getText().toString().trim();
                times = tx_temp12.getText().toString().trim();
            } else {
                times = txTemp02.getText().toString().trim();
                distance = tx_temp12.getText().toString().trim();
            }
            HashMap map = new HashMap<>();
            map.put("courseWorkId", moduleDAta.getId() + "");
            map.put("run_time", times);
            map.put("run_distance", distance);//单位千米
            // The trajectory is the JSON array of recorded points, each holding latitude and
            // longitude strings.
            map.put("run_trajectory", gson.toJson(listPosition));
            LogUtils.logInfo("mapmap", map.toString());
            OkHttpManager.postDataAsyn("/gestepar-app-b/app/courseWork/runTrajectoryUpload", map, this);
        } else {
            // With no recorded points no request is made, so the screen stays open.
            ToastUtil.notic(mct, "没跑步距离");
        }


    }

    @Override
    protected void onPause () {
        super.onPause();
        // The map view must be paused and resumed together with the activity.
        mapView.onPause();

    }

    @Override
    protected void onResume () {
        super.onResume();
        mapView.onResume();

    }

    /**
     * 销毁地图
     */
    @Override
    protected void onDestroy () {
        super.onDestroy();
        LogUtils.logInfo("http_data", "onDestory---------------");
        // The timer is stopped and detached so its ticks stop reaching this activity and its
        // views.
        MapTimmerManager.getInstence().stop();
        MapTimmerManager.getInstence().setOnTickListen(null);
        mapView.onDestroy();
        if (isServiceRunning){
            // The service is stopped only if it is running; a no-op listener is passed because the
            // activity is going away.
            aMapTrackClient.stopTrack(new TrackParam(SERVICE_ID, terminalId), new SimpleOnTrackLifecycleListener());
        }

    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.img_map, R.id.img_pause, R.id.img_continue, R.id.img_over, R.id.img_top_left, R.id.img_start, R.id.img_temp10})
    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            // The timer is started and then resumed, so it also runs when it was left paused. If
            // the service is not yet running it is started (unless a start is under way) and
            // gathering begins when it is up.
            case R.id.img_start:
                // Starting always brings back the stats panel, and the pause button replaces
                // start.
                linMap.setVisibility(View.GONE);
                linLayout.setSelected(true);

                // 第一次进来计时
                imgStart.setVisibility(View.GONE);
                imgPause.setVisibility(View.VISIBLE);
                imgContinue.setVisibility(View.GONE);
                imgOver.setVisibility(View.GONE);

                // Registers this activity again as the timer's listener before starting it.
                MapTimmerManager.getInstence().setOnTickListen(this);
                MapTimmerManager.getInstence().startTimmer();
                MapTimmerManager.getInstence().resume();


                // With the service already up, gathering starts on the known track straight away.
                if (isServiceRunning) {
                    aMapTrackClient.setTrackId(trackId);
                    aMapTrackClient.startGather(onTrackListener);


                } else if (!isServiceStarting) {
                    // trackId is set only inside the asynchronous addTrack callback started by
                    // startTrack, so gathering begins in onStartTrackCallback once the service is
                    // up. A start still under way is waited for, not repeated.
                    startTrack();
                }
                break;

            case R.id.img_pause:
                // Pausing shows the continue and finish buttons.
                linLayout.setSelected(true);
                linMap.setVisibility(View.GONE);

                imgStart.setVisibility(View.GONE);
                imgPause.setVisibility(View.GONE);
                imgContinue.setVisibility(View.VISIBLE);
                imgOver.setVisibility(View.VISIBLE);

                // Gathering is stopped only if the service is running. Fixes keep counting until
                // onStopGatherCallback clears isGatherRunning.
                if (isServiceRunning) {
                    aMapTrackClient.stopGather(onTrackListener);
                }
                // The timer pauses, so elapsed time excludes the pause until continue resumes it.
                MapTimmerManager.getInstence().pause();

                break;

            case R.id.img_continue:

                // Continuing shows the pause button again and hides continue and finish.
                linLayout.setSelected(true);
                linMap.setVisibility(View.GONE);

                imgStart.setVisibility(View.GONE);
                imgPause.setVisibility(View.VISIBLE);
                imgContinue.setVisibility(View.GONE);
                imgOver.setVisibility(View.GONE);


                // Gathering resumes on the track id from the earlier start. If the service is not
                // running only the timer resumes; a start under way gathers once it is up.
                if (isServiceRunning) {
                    aMapTrackClient.setTrackId(trackId);
                    aMapTrackClient.startGather(onTrackListener);

                }

                LogUtils.logInfo("http_data", "img_continue_tackid=" + trackId);

                // The timer resumes whether or not gathering could restart.
                MapTimmerManager.getInstence().resume();
                break;

            case R.id.img_over:
                // The dialog's right button finishes the run; cancelling leaves the run paused.
                linLayout.setSelected(true);
                linMap.setVisibility(View.GONE);

                // 提交数据

                new OutLoginDialog.Builder()
                        .setContent(mct)
                        .setIsShowImage(false)
                        .setClickListen(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                if (v.getId() == R.id.bnt_right) {
                                    LogUtils.logInfo("current_location", "--listpositon--" + listPosition.toString());
                                    //停止跑步
                                    aMapTrackClient.stopTrack(new TrackParam(SERVICE_ID, terminalId), onTrackListener);

                                    // Stopping the timer freezes the time text that sendData
                                    // reads.
                                    MapTimmerManager.getInstence().stop();

                                    //上传跑步距离
                                    sendData();
                                }
                            }
                        })
                        .setLeftName("取消")
                        .setRightName("确定")
                        .setMessage("请确认是否提交作业!")
                        .build().show();
                break;

            case R.id.img_map:
                // Shows the map panel and clears the selected flag that the back key and
                // img_top_left check.
                linLayout.setVisibility(View.GONE);
                linLayout.setSelected(false);
                linMap.setVisibility(View.VISIBLE);
                break;

            case R.id.img_top_left:
                // While the map panel is showing, the first press only returns to the stats panel.
                if (!linLayout.isSelected()) {
                    linLayout.setVisibility(View.VISIBLE);
                    linLayout.setSelected(true);
                    linMap.setVisibility(View.GONE);
                    return;
                }
                new OutLoginDialog.Builder()
                        .setContent(mct)
                        .setIsShowImage(false)
                        .setClickListen(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                if (v.getId() == R.id.bnt_right) {
                                    // On confirmation the service is stopped if running, and the
                                    // screen closes without uploading.
                                    if (isServiceRunning) {
                                        aMapTrackClient.stopTrack(new TrackParam(SERVICE_ID, terminalId), new SimpleOnTrackLifecycleListener());
                                    }
                                    finish();
                                }
                            }
                        })
                        .setLeftName("取消")
                        .setRightName("确定")
                        .setMessage("正在跑步中，还未提交作业，确认退出？")
                        .build().show();

                break;
        }
    }

    /**
     * Same confirmation as finishing a run, but it only uploads; it stops neither the track nor
     * the timer.
     */
    public void showloadNotice () {
        new OutLoginDialog.Builder()
                .setContent(mct)
                .setIsShowImage(false)
                .setClickListen(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        if (v.getId() == R.id.bnt_right) {
                            //上传跑步距离
                            sendData();
                        }
                    }
                })
                .setLeftName("取消")
                .setRightName("确定")
                .setMessage("请确认是否提交作业!")
                .build().show();

    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back behaves like img_top_left: it leaves the map panel or asks before quitting. It
        // returns true so the system does not close the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!linLayout.isSelected()) {
                linLayout.setVisibility(View.VISIBLE);
                linLayout.setSelected(true);
                linMap.setVisibility(View.GONE);
                return true;
            }
            new OutLoginDialog.Builder()
                    .setContent(mct)
                    .setIsShowImage(false)
                    .setClickListen(new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            if (v.getId() == R.id.bnt_right) {
                                if (isServiceRunning) {
                                    aMapTrackClient.stopTrack(new TrackParam(SERVICE_ID, terminalId), new SimpleOnTrackLifecycleListener());
                                }
                                finish();
                            }
                        }
                    })
                    .setLeftName("取消")
                    .setRightName("确定")
                    .setMessage("正在跑步中，还未提交作业，确认退出？")
                    .build().show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //时间字符串转换为计时基准时间
    protected long convertStrTimeToLong (String strTime) {
        // Turns "mm:ss" or "hh:mm:ss" into an elapsedRealtime base, so that the time since the
        // base equals the parsed duration. Any other number of parts gives a duration of 0, which
        // means now.
        long longTime = 0;
        String[] timeArry = strTime.split(":");
        /* 分秒 */
        if (timeArry.length == 2) {
            // Example: "01:30" gives 60000 + 30000 = 90000 ms, so the base is 90 seconds before
            // now.
            longTime = Integer.parseInt(timeArry[0]) * 1000 * 60
                    + Integer.parseInt(timeArry[1]) * 1000;
            /* 时分秒 */
        } else if (timeArry.length == 3) {
            longTime = Integer.parseInt(timeArry[0]) * 1000 * 60 * 60
                    + Integer.parseInt(timeArry[1]) * 1000 * 60
                    + Integer.parseInt(timeArry[2]) * 1000;
        }
        return SystemClock.elapsedRealtime() - longTime;
    }


    /**
     * 0 is a fixed-distance run and 1 a fixed-time run. initTitle sets it, and it decides the
     * slots used by initTitle, displayInfo, onTimmerTickListen and sendData.
     */
    int sportType = 0;


    @Override
    public void onTimmerTickListen (long time) {
        // Each tick writes the formatted time to the time slot for the current sportType and to
        // the map panel.
        LogUtils.logInfo("timer_data", "时间回调--------" + time);
        if (sportType == 0) {
            tx_temp12.setText(ComUtils.ConverSecondToTime(time));
        } else {
            txTemp02.setText(ComUtils.ConverSecondToTime(time));
        }
        txMapTime.setText(ComUtils.ConverSecondToTime(time));

    }

    // 获取地图用权限
    private Map<String, String> permissionHintMap = new HashMap<>();

    /**
     * Requests at runtime, on API 23 and later, only the permissions not yet granted. Their labels
     * are kept in permissionHintMap so that the result handler can name any that are denied.
     */
    private void requestPermissionsIfAboveM () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionMap = new HashMap<>();
            permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissionMap.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            for (String permission : permissionMap.keySet()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, permissionMap.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[]{}), REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; any result with a denial opens the dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> missingPermissions = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }
        if (!missingPermissions.isEmpty()) {
            // Joins the labels of the denied permissions with "、". For example, denied location
            // and storage give "定位、存储" once the trailing separator is removed.
            StringBuilder permissionHint = new StringBuilder();
            for (String permission : missingPermissions) {
                permissionHint.append(permissionHintMap.get(permission)).append("、");
            }
            // The list is non-empty here, so there is always a trailing separator to remove.
            permissionHint.deleteCharAt(permissionHint.length() - 1);
            String hint = "未授予必要权限: " + permissionHint.toString() + "，请前往设置页面开启权限";
            new AlertDialog.Builder(this)
                    .setMessage(hint)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog, int which) {
                            // Both buttons end the process; the settings button first opens this
                            // app's details page.
                            System.exit(0);
                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            System.exit(0);
                        }
                    })
                    .show();
        }
    }

    /**
     * Responds only to the trajectory upload. A status of 200 posts EventMessage "4" and closes
     * the screen; anything else shows a failure toast and keeps the run data on screen.
     */
    @Override
    public void onHttpListen (String mUrl, JSONObject object) {
        // 提交运动里程
        if ("/gestepar-app-b/app/courseWork/runTrajectoryUpload".equals(mUrl)) {
            if (200 == object.optInt("status")) {
                EventBus.getDefault().post(new EventMessage("4"));
                this.finish();
            } else {
                ToastUtil.notic(mct, "作业提交失败");
            }
        }
    }
}
