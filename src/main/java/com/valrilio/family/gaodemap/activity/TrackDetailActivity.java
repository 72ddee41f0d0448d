/*
 * Shows one recorded run on an AMap map: onCreate reads a TearcherWorkModule from the launching
 * intent's "data" extra, fills the distance, time and title views from it, and draws its stored
 * trajectory as a polyline with markers at the first and last points. initMap must run before
 * drawPoint, since drawPoint draws through the mAMap field that initMap assigns. Runtime
 * permissions are requested during onCreate without waiting for the answer, and denied ones are
 * named in a dialog that can open the app's system settings page. The lifecycle overrides forward
 * each callback to the TextureMapView.
 */
package com.valrilio.family.gaodemap.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.Point;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackDetailActivity extends BaseTitleActivity {
    private static final String TAG = "TrackServiceActivity";

    private static final int REQUEST_CODE_PERMISSION = 1;


    private static final int DISTANCE_ERROR = 50;

    // 定义 Map 实例
    private AMap mAMap;

    @BindView(R.id.activity_track_service_map)
    TextureMapView mapView;
    @BindView(R.id.lin_map)
    LinearLayout linMap;
    @BindView(R.id.tx_map_distance)
    TextView txMapDistace;
    @BindView(R.id.tx_map_time)
    TextView txMapTime;
    List<Point> listPosition = new ArrayList<>();

    private ArrayList<Marker> markers;
    private long totalDistance;
    LatLng lastLatLng;

    private LatLng currentLatLng;
    int num = 0;
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    TearcherWorkModule mTearcherWorkModule;
    // 轨迹线的颜色
    int endColor = Color.argb(255, 246, 100, 135);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_track_service);
        ButterKnife.bind(this);
        // The launching intent must carry the record under "data"; if it is absent the cast yields
        // null and the text setters below throw.
        mTearcherWorkModule = (TearcherWorkModule) getIntent().getSerializableExtra("data");
        requestPermissionsIfAboveM();
        // This zoom of 14 is later replaced by the zoom of 19 that initMap sets, so the map opens
        // at 19.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14.0f));
        mapView.onCreate(savedInstanceState);
        mapView.getMap().setMyLocationEnabled(true);// 显示定位层并且可以触发定位,默认是flase
        mapView.getMap().setMyLocationStyle(new MyLocationStyle().radiusFillColor(Color.argb(0, 0, 0, 0)).strokeColor(android.R.color.transparent).radiusFillColor(android.R.color.transparent));
        initMap();
        // The stored distance is shown as given, with " Km" appended; no unit conversion happens
        // here.
        txMapDistace.setText(mTearcherWorkModule.getRun_distance()+" Km");
        txMapTime.setText(mTearcherWorkModule.getRun_time());
        setCenterTitel(mTearcherWorkModule.getSportName());
        drawPoint();

    }


    // 解析轨迹数据，绘制轨迹线及起点、终点标记
    public void drawPoint() {
        try {
            List<LatLng> latLngs = new ArrayList<LatLng>();
            String run_trajectory = mTearcherWorkModule.getRun_trajectory();
            // run_trajectory must be a JSON array of objects whose "latitude" and "longitude"
            // values parse as doubles, e.g. [{"latitude":"30.1","longitude":"120.2"}]; points are
            // drawn in array order.
            JSONArray jsonArray = new JSONArray(run_trajectory);
            LogUtils.logInfo("drawpoint","-----------------tick----------"+jsonArray);
            // With no point, latLngs stays empty. The polyline is added with no points, then
            // latLngs.get(-1) throws, so no start or end markers appear. A single point gets both.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    synchronized (this) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String latitude = object.optString("latitude");
                        String longitude = object.optString("longitude");
                        // A coordinate that does not parse as a number throws here, and the catch
                        // below ends the method before the polyline is added, so nothing is drawn.
                        // After the loop currentLatLng holds the last point.
                        currentLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        latLngs.add(currentLatLng);
                    }
                }
            }
            //绘制地图的轨迹线
            mAMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(15)
                    .color(endColor));
            //在地图上添加起点终点
            MarkerOptions markerOption = new MarkerOptions();
            int size = latLngs.size();
            markerOption.position(latLngs.get(size-1));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_zhongdian)));
            mAMap.addMarker(markerOption);
            MarkerOptions markerOption2 = new MarkerOptions();
            markerOption2.position(latLngs.get(0));
            markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_qidian)));
            mAMap.addMarker(markerOption2);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Adds one two-point segment from lastLatLng to currentLatLng, then moves lastLatLng forward
     * so that a following call starts its segment where this one ended.
     */
    public void darw() {
        LogUtils.logInfo("drawpoint","-----------------drawline-------------");
        mAMap.addPolyline(new PolylineOptions().add(lastLatLng, currentLatLng).width(15).color(endColor));
        lastLatLng = currentLatLng;
    }


    /**
     * 初始化地图设置
     */
    private void initMap() {
        mAMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        // This second radiusFillColor call replaces the first, leaving the accuracy circle filled
        // with fully transparent argb(0,0,0,0); with the transparent stroke below, the circle is
        // not visible.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法。
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(19));

        mAMap.setMyLocationEnabled(true);// 显示定位层并且可以触发定位,默认是flase

        // 设置定位按钮和指南针是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.getUiSettings().setCompassEnabled(true);
        mAMap.getUiSettings().setScaleControlsEnabled(true); // 显示比例尺
    }

    /**
     * 在地图上为每个位置画标记点
     * @param aListLatLng 标记点位置
     */
    private void drawMarkers(ArrayList<LatLng> aListLatLng) {
        // Each call replaces the markers list, keeping the Marker handles that addMarker returns,
        // one per LatLng and in the same order.
        markers = new ArrayList<>();
        for(LatLng latLng : aListLatLng) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    this.getResources(), R.drawable.not_arrived)));
            markers.add(mAMap.addMarker(markerOptions));
        }

    }

    /**
     * 显示移动的距离（公里）
     */
    private void displayInfo(long aDistance,float aCalories) {
        // Converts metres to kilometres with three decimals: setScale(3) on the whole number needs
        // no rounding, and dividing by 1000 keeps scale 3, so 1500 becomes 1500.000 and then
        // "1.500". Division by 1000 always terminates, so divide does not throw here.
        BigDecimal bigDecimal = new BigDecimal(aDistance);
        bigDecimal = bigDecimal.setScale(3);
        BigDecimal divisor = new BigDecimal(1000);
        txMapDistace.setText(bigDecimal.divide(divisor).toString());
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle override calls super and then the matching TextureMapView method, which
        // the map view needs to pause and resume its rendering.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    /**
     * Serves both as an override of the base activity's handler and as the ButterKnife click
     * target for the top-left image; only that view finishes the activity, and other ids fall
     * through to the empty default.
     */
    @Override
    @OnClick({R.id.img_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top_left:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map view's state into the same bundle lets mapView.onCreate restore it on
        // recreation, since onCreate passes savedInstanceState through.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * On API 23 and up, collects each of the three permissions not yet granted, with its display
     * label, into permissionHintMap and asks for them in one request; below API 23, or when all
     * are granted, no request is made.
     */
    private void requestPermissionsIfAboveM() {
        // 在运行时请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissions = new HashMap<>();
            permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissions.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            for (String key : permissions.keySet()) {
                if (checkSelfPermission(key) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(key, permissions.get(key));
                }
            }

            if (!permissionHintMap.isEmpty()) {
                String[] requestedPermissions = permissionHintMap.keySet().toArray(new String[0]);
                // The request is asynchronous: onCreate goes on drawing the map at once, and the
                // answer arrives in onRequestPermissionsResult.
                requestPermissions(requestedPermissions, REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * Maps each requested permission to the label used in the denial dialog; declared after its
     * first user, but field initializers run at construction, before onCreate reads it.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final List<String> unauthorizedPermissions = new LinkedList<>();
        // grantResults and permissions are parallel arrays; an empty result, as when the request
        // is interrupted, leaves the list empty and shows no dialog.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                unauthorizedPermissions.add(permissions[i]);
            }
        }

        if (!unauthorizedPermissions.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String permission : unauthorizedPermissions) {
                sb.append(permissionHintMap.get(permission)).append("、");
            }
            // Each label was followed by "、", so removing the last character drops the trailing
            // separator; two denials give e.g. "定位、存储" in the order of the results.
            sb.deleteCharAt(sb.length() - 1);
            String msg = "未授予必要权限: " + sb.toString() + "，请前往设置页面开启权限";
            // Cancel only dismisses the dialog; the settings button opens this app's system
            // details page, where the user can grant the permissions by hand.
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // fromParts builds a package: URI from this app's package name, which
                            // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick which app to show.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            TrackDetailActivity.this.startActivity(intent);
                        }
                    }).show();
        }

    }
}
