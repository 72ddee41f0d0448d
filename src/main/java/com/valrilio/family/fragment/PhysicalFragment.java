/*
 * Shows a course's physical summary: initial, average and maximum heart rate, average steps,
 * calories and blood oxygen as text, plus a heart-rate bar chart built from two parallel lists.
 * Data arrives along two paths that fill the same views in the same way: a CourseDetailModule
 * posted on EventBus, or the JSON reply to the course record query delivered through onHttpListen.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy. Both handlers
 * write to fields that ButterKnife binds in onCreateView, so they depend on the view having been
 * created.
 */
package com.valrilio.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valrilio.family.R;
import com.valrilio.family.bean.CourseDetailModule;
import com.valrilio.family.interfaces.onHttpListen;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.ScreenUtil;
import com.valrilio.family.view.HistoGram;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PhysicalFragment extends Fragment implements onHttpListen {
    @BindView(R.id.tx_cs_xinlv)
    TextView txCsXinlv;
    @BindView(R.id.tx_pj_xinlv)
    TextView txPjXinlv;
    @BindView(R.id.tx_zuida_xinlv)
    TextView txZuidaXinlv;
    @BindView(R.id.tx_step)
    TextView txStep;
    @BindView(R.id.lin_steps)
    LinearLayout linSteps;
    @BindView(R.id.tx_kal)
    TextView txKal;
    @BindView(R.id.lin_kal)
    LinearLayout linKal;
    @BindView(R.id.tx_xinlv)
    TextView txXinlv;
    @BindView(R.id.lin_xinlv)
    LinearLayout linXinlv;
    @BindView(R.id.customBarChart1)
    LinearLayout customBarChart1;
    @BindView(R.id.temp_text)
    TextView tempText;
    @BindView(R.id.lin_chart)
    LinearLayout linChart;
    @BindView(R.id.horizontal)
    HorizontalScrollView horizontal;
    @BindView(R.id.tx_xinlv_low)
    TextView txXinlvLow;
    @BindView(R.id.lin_low_xinlv)
    LinearLayout linLowXinlv;
    @BindView(R.id.tx_xinlv_hight)
    TextView txXinlvHight;
    @BindView(R.id.lin_hight_xinlv)
    LinearLayout linHightXinlv;

    /**
     * Read from the arguments bundle in onCreateView and null until then; newInstance is what puts
     * it there.
     */
    String course_schedule_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before onCreateView binds the views, which is why the handler below
        // is declared MAIN_ORDERED.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was created through newInstance or otherwise
        // given arguments, so this line needs that precondition.
        course_schedule_id = getArguments().getString("course_schedule_id");
        View view = inflater.inflate(R.layout.fg_physical, null);
        // Fills every @BindView field through PhysicalFragment_ViewBinding; both data handlers
        // depend on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stores the id under the key "course_schedule_id", the same key onCreateView reads back.
     */
    public static PhysicalFragment newInstance(String course_schedule_id) {

        PhysicalFragment fragment = new PhysicalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_schedule_id", course_schedule_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivered on the main thread, queued, because it writes to views that are bound after the
     * fragment registers; sticky, so that an answer that came first is delivered too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onMessageEvent(CourseDetailModule module) {

        // Any exception is caught and printed, for example a null sport list or a null list, so
        // the views can end up only partly updated.
        try {
            CourseDetailModule.CourseSportListDTO dto = module.getCourseSportList();
            // Each value is shown with its unit appended, for example 72 becomes "72 bpm".
            txCsXinlv.setText(dto.getAvgInitHeartRate() + " bpm");
            txPjXinlv.setText(dto.getAvgCourseHeartRate() + " bpm");
            txZuidaXinlv.setText(dto.getMaxHeartRate() + " bpm");
            txStep.setText(dto.getAvgStep() + " Step");
            txKal.setText(dto.getAvgCalorie() + " Kcal");
            txXinlv.setText(dto.getAvgBloodoxygen() + " Pct");
            List<String> listheart = dto.getHeartRateList();
            List<String> listtime = dto.getHourMinuteList();
            // arrayTime has one slot per time entry. For example, ["08:00","08:01","08:02"]
            // becomes ["08:00","","08:02"]. With a single entry, index 0 is also the last, so that
            // label is kept.
            String[] arrayTime = new String[listtime.size()];

            // only the first and last time labels are shown
            for (int i = 0; i < listtime.size(); i++) {

                if (i == 0 || i == listtime.size() - 1) {
                    arrayTime[i] = listtime.get(i);
                } else {
                    arrayTime[i] = "";
                }
            }
            // The heart values are copied into an array because HistoGram takes arrays, not lists.
            String[] arrayheart = new String[listheart.size()];
            for (int i = 0; i < listheart.size(); i++) {
                arrayheart[i] = listheart.get(i);
            }
            LinearLayout.LayoutParams  p = (LinearLayout.LayoutParams) tempText.getLayoutParams();
            // The width in dp is 6 per heart value plus 25, converted to pixels. For example, 40
            // values give 40*6+25 = 265 dp.
            int mGridWidth = ScreenUtil.dip2px(getActivity(), (listheart.size() * 6) + 25);
            p.width = mGridWidth;
            tempText.setLayoutParams(p);
            LogUtils.logInfo("http_data",arrayTime+"-------------"+arrayheart.toString());
            // The last argument grows by 25 per time entry, so 40 entries pass 1000.
            HistoGram histoGram = new HistoGram(getActivity(), arrayheart, arrayTime, listtime.size() * 25);
            // Each event or reply replaces the chart already in linChart.
            linChart.removeAllViews();
            linChart.addView(histoGram);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpListen(String path, JSONObject jsonObject) {
        // Replies for any other path are ignored.
        if ("/gestepar-app-b/wechat/courseRecord/query".equals(path)) {
            try {
                int code = jsonObject.optInt("status");
                // Views change only on status 200; any other status leaves them as they were.
                if (200 == code) {
                    // A missing returnObject or CourseSportList yields null here, and the
                    // NullPointerException that follows is caught below.
                    JSONObject obj = jsonObject.optJSONObject("returnObject").optJSONObject("CourseSportList");
                    // optString gives an empty string for a missing key, so the text becomes just
                    // " bpm".
                    txCsXinlv.setText(obj.optString("avgInitHeartRate") + " bpm");
                    txPjXinlv.setText(obj.optString("avgCourseHeartRate") + " bpm");
                    txZuidaXinlv.setText(obj.optString("maxHeartRate") + " bpm");
                    txStep.setText(obj.optString("avgStep") + " Step");
                    txKal.setText(obj.optString("avgCalorie") + " Kcal");
                    txXinlv.setText(obj.optString("avgBloodoxygen") + " Pct");
                    // The org.json array is turned into a List<String> by passing its text through
                    // fastjson. If the key is missing, optJSONArray is null and the exception is
                    // caught below.
                    List<String> listheart = JSON.parseArray(obj.optJSONArray("heartRateList").toString(), String.class);
                    List<String> listtime = JSON.parseArray(obj.optJSONArray("hourMinuteList").toString(), String.class);
                    String[] arrayTime = new String[listtime.size()];

                    for (int i = 0; i < listtime.size(); i++) {

                        if (i == 0 || i == listtime.size() - 1) {
                            arrayTime[i] = listtime.get(i);
                        } else {
                            arrayTime[i] = "";
                        }
                    }
                    String[] arrayheart = new String[listheart.size()];
                    for (int i = 0; i < listheart.size(); i++) {
                        arrayheart[i] = listheart.get(i);
                    }
                    LinearLayout.LayoutParams  p = (LinearLayout.LayoutParams) tempText.getLayoutParams();
                    int mGridWidth = ScreenUtil.dip2px(getActivity(), (listheart.size() * 6) + 25);
                    p.width = mGridWidth;
                    tempText.setLayoutParams(p);
                    LogUtils.logInfo("http_data",arrayTime+"-------------"+arrayheart.toString());
                    HistoGram histoGram = new HistoGram(getActivity(), arrayheart, arrayTime, listtime.size() * 25);
                    linChart.addView(histoGram);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
