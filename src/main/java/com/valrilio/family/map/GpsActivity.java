/*
 * Screen that starts and stops a GPSService from one toggle button and shows each fix or failure
 * as text. The button label serves as both display and state. A click compares the label to the
 * start text to choose an action, and initBtnText rewrites the label from getIsRun after every
 * click and callback. The service is built in onCreate with the callback below and a time-out of
 * 300. The back button and onDestroy both stop the service if it is running.
 */
package com.valrilio.family.map;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrilio.family.R;
import com.valrilio.family.map.interfaces.GPSService;
import com.valrilio.family.map.interfaces.IGPSCallback;

import java.util.Date;

/**
 * GPS测试
 */
public class GpsActivity extends Activity {

    TextView tvContent;
    Button btnGPS;
    Button btnBack;
    GPSService gpsService;
    IGPSCallback gpsCallback = new IGPSCallback() {
        @Override
        public void gpsCallback(Location location) {
            // Builds a multi-line report from the fix: longitude, latitude, accuracy, altitude,
            // speed and the fix time as a local date string.
            StringBuffer sb = new StringBuffer();
            sb.append("获取到GPS返回信息：").append("\n")
                    .append("经度："+location.getLongitude()).append("\n")
                    .append("纬度："+location.getLatitude()).append("\n")
                    .append("精度："+location.getAccuracy()).append("\n")
                    .append("海拔："+location.getAltitude()).append("\n")
                    .append("速度："+location.getSpeed()).append("\n")
                    .append("时间："+new Date(location.getTime()).toLocaleString());

            tvContent.setText(sb.toString());
            // The label is re-read from getIsRun so it matches the service's state after delivery.
            initBtnText();
        }

        @Override
        public void failCallBack(String error) {
            tvContent.setText("GPS调用失败："+error);
            initBtnText();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gps);
        initView();
        // Created after initView, because the callback and initBtnText both write to the views
        // found there.
        gpsService = new GPSService(gpsCallback,this,true);
        gpsService.setOutTime(300);
        // initBtnText returns early while gpsService is null, so it must run after construction.
        // Before this call, the label comes from the layout.
        initBtnText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, GPS stops with it, so no fix reaches its views afterwards.
        if(gpsService != null && gpsService.getIsRun()){
            gpsService.stop();
        }
    }

    void initView(){
        tvContent = findViewById(R.id.tvContent);
        tvContent.setText("GPS未启动");

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gpsService != null){
                    if(gpsService.getIsRun()){
                        gpsService.stop();
                    }
                }
                finish();
            }
        });
        btnGPS = findViewById(R.id.btnGPS);
        btnGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text decides the action. Any label other than the exact start text
                // leads to a stop.
                if("启动GPS".equals(btnGPS.getText().toString())){
                    tvContent.setText("GPS执行中……");
                    // The application context is passed rather than the activity.
                    gpsService.start(getApplicationContext());
                }else{
                    tvContent.setText("GPS已停止");
                    gpsService.stop();
                }
                // The label is refreshed from getIsRun right after the call rather than assumed. A
                // start that fails at once leaves the start text showing.
                initBtnText();
            }
        });
    }

    private void initBtnText(){
        // This guard covers calls made before the service exists.
        if(gpsService==null){
            return;
        }
        if(gpsService.getIsRun()){
            btnGPS.setText("停止GPS");
        }else{
            btnGPS.setText("启动GPS");
        }
    }
}
