/*
 * Hosts an AMap MapView titled "map" and forwards resume, pause and destroy to it, so the map
 * follows the screen's lifecycle. Its back icon hands the activity to ComUtils.finishActivity. A
 * denied result for request code 100 shows a dialog whose confirm button opens the permission page
 * through PermissionPageUtils.
 */
package com.valrilio.family.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.utils.ComUtils;
import com.valrilio.family.utils.PermissionPageUtils;
import com.valrilio.family.view.dialogs.OutLoginDialog;

public class MapActivity extends BaseTitleActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map);
        setCenterTitel("map");
        initView();
    }

    MapView mMapView;
    TextView txName, txDateTime, txLong, txLat, txDate, txGrade;
    TextView getTxReadersPersion, txSos, txReaders;
    LinearLayout linSos;
    ImageView imgSos;

    @Override
    protected void onResume() {
        // The map is resumed before the base class, and in onPause it is paused before the base
        // class as well.
        mMapView.onResume();
        super.onResume();

    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and its reference dropped before the base class tears down.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }


    public void initView() {
        mMapView = findViewById(R.id.map_view);
    }

    @Override
    public void netWorkConnect() {
    }


    private static final int BAIDU_READ_PHONE_STATE = 100;

    String put_mark;

    /**
     * Coarse and fine location permissions, kept together as one array.
     */
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_top_left) {
            ComUtils.finishActivity(mActivity);
        }

        // super.onClick runs for every click, including right after the back icon is handled.
        super.onClick(v);

    }


    private LocationManager lm;
    private static final int PRIVATE_CODE = 1315;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // An empty result array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //这里就会提示权限不同意，下面判断跳入系统设置来打开权限了
                    OutLoginDialog.Builder builder = new OutLoginDialog.Builder().setContent(mct).setClickListen(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Only bnt_right is handled; other dialog buttons take no action
                                // in this listener.
                                case R.id.bnt_right:
                                    PermissionPageUtils permissionPageUtils = new PermissionPageUtils(mct);
                                    permissionPageUtils.jumpPermissionPage();
                                    break;

                            }
                        }
                    }).setLeftName("取消").setRightName("确定").setMessage("你未开启定位权限,去设置?");
                    builder.build().show();

                }


                break;
            default:
                break;
        }
    }
}
