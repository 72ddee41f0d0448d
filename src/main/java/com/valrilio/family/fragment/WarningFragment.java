/*
 * Hosts two alarm pages in a ViewPager, current alarms first and history second, and keeps them in
 * step with a two-button radio group. lazyLoad runs initView, which wires both listeners and
 * builds the two child fragments under the child fragment manager. 200 ms later, initView clicks
 * the first radio. Checking a radio moves the pager to the matching page, and swiping to a page
 * clicks the matching radio. Clicking a radio that is already checked changes nothing, so the two
 * listeners do not keep calling each other.
 */
package com.valrilio.family.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.family.R;
import com.valrilio.family.adupt.ClassPagerFragmentAdupt;
import com.valrilio.family.base.BaseFragment;
import com.valrilio.family.bean.BaseModule;
import com.valrilio.family.bean.ClassModule;
import com.valrilio.family.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警
 */

public class WarningFragment extends BaseFragment  {

    RadioGroup radioGroup;

    private RadioButton radio01, radio02;

    /**
     * Index of the selected page, 0 for current alarms and 1 for history; both the radio listener
     * and the page listener set it.
     */
    public int currentClassState = 0;
    ViewPager viewPager;


    ImageView imgHistory;

    private ClassPagerFragmentAdupt adupt;

    private WaringFragmentItem1 fg01;
    private WaringHistoryFragment fg02;

    private List<Fragment> fragments;

    @Override
    protected void lazyLoad() {
        initView();
    }


    @Override
    public void refreshData(BaseModule newModule) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fg_warning;
    }


    List<ClassModule> listAll = new ArrayList<>();
    List<ClassModule> listIng = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        radio01 = (RadioButton) findViewById(R.id.radio_01);
        radio02 = (RadioButton) findViewById(R.id.radio_02);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.logInfo("tag", "单前点击的按钮=" + checkedId + ((RadioButton) group.findViewById(checkedId)).getText().toString());
                switch (checkedId) {
                    case R.id.radio_01:
                        currentClassState = 0;
                        refreshSinglePageDate(currentClassState);
                        break;
                    case R.id.radio_02:
                        currentClassState = 1;
                        refreshSinglePageDate(currentClassState);
                        break;
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.logInfo("tag", "当前第几页面=" + position);
                // Swiping to page 1 clicks radio02, whose listener calls setCurrentItem(1); the
                // pager is already on that page, and the radio is already checked if clicked
                // again, so the chain stops there.
                currentClassState = position;
                if (1 == position) {
                    radio02.performClick();
                } else if (position == 0) {
                    radio01.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Added in this order, so fg01 becomes page 0 and fg02 becomes page 1, matching radio01
        // and radio02.
        fragments = new ArrayList<>();
        fg01 = new WaringFragmentItem1();
        fg02 = new WaringHistoryFragment();
        fragments.add(fg01);
        fragments.add(fg02);


        // Uses the child fragment manager, so the two pages are held inside this fragment rather
        // than the activity.
        adupt = new ClassPagerFragmentAdupt(getChildFragmentManager(), fragments);
        LogUtils.logInfo("fragment_size", "------------size=" + fragments.size());
        viewPager.setAdapter(adupt);
        // Runs 200 ms after the adapter is set; the click checks radio01, which moves the pager to
        // page 0 and sets currentClassState to 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                radio01.performClick();
            }
        }, 200);

    }

    /**
     * Created with the fragment and tied to the looper of the thread that constructs it.
     */
    Handler handler = new Handler();

    /**
     * Moves the pager to the given index, for example 1 for the history page; the switch below
     * only logs.
     */
    public void refreshSinglePageDate(int currentTag) {
        LogUtils.logInfo("tag", "refreshSingle__currentTag=" + currentTag);
        viewPager.setCurrentItem(currentTag);
        switch (currentTag) {
            case 0:
                LogUtils.logInfo("tag", "全部=" + currentTag);

                break;
            case 1:
                LogUtils.logInfo("tag", "进行中=" + currentTag);


                break;
        }
    }





}
