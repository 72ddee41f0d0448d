/*
 * Hosts three WorkItemFragment pages, with indices 0, 1 and 2, in a ViewPager, and keeps a
 * three-button RadioGroup in step with them. All views and pages are built in initView, which
 * lazyLoad calls, so the radio and page fields stay null until then. Tapping a button sets
 * currentClassState and moves the pager; swiping the pager clicks the matching button, which runs
 * back through the same path. EventBus messages "3" and "4", and an activity result carrying
 * REQUEST_CODE_WORK, switch or reload pages from outside. refreshCurrentTab reads the shared
 * currentClassState to reload the page that is showing.
 */
package com.valrilio.family.fragment;

import android.content.Intent;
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
import com.valrilio.family.event.EventMessage;
import com.valrilio.family.fragment.work.WorkItemFragment;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TearcherWorkFagment extends BaseFragment {

    RadioGroup radioGroup;
    ViewPager viewPager;
    ImageView imgHistory;
    private RadioButton radio01;
    private RadioButton radio02;
    private RadioButton radio03;

    private List<Fragment> fragments;
    private WorkItemFragment fg01;
    private WorkItemFragment fg02;
    private WorkItemFragment fg03;

    private ClassPagerFragmentAdupt adupt;
    /**
     * Page index of the current tab, from 0 to 2. Both listeners set it, and refreshCurrentTab
     * reads it.
     */
    public int currentClassState = 0;
    /**
     * Equals 382 and is matched against the request code in onActivityResult.
     */
    public static int REQUEST_CODE_WORK = 0x17e;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the fragment.
     */
    Handler handler = new Handler();

    @Override
    protected int setContentView() {
        return R.layout.fg_work;
    }

    @Override
    protected void lazyLoad() {
        // Everything is set up here rather than in onCreate, so the event handler and
        // refreshCurrentTab work only after lazyLoad has run.
        initView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, but the radio buttons and pages that the handler uses are assigned only
        // in initView.
        EventBus.getDefault().register(this);
    }

    public void initView() {


        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        radio01 = (RadioButton) findViewById(R.id.radio_01);
        radio02 = (RadioButton) findViewById(R.id.radio_02);
        radio03 = (RadioButton) findViewById(R.id.radio_03);
        //监听单选按钮
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.logInfo("tag", "单前点击的按钮=" + checkedId + ((RadioButton) group.findViewById(checkedId)).getText().toString());
                // Maps each button id to its page index and moves the pager there through
                // refreshSinglePageDate.
                switch (checkedId) {
                    case R.id.radio_01:
                        currentClassState = 0;
                        refreshSinglePageDate(currentClassState);
                        break;
                    case R.id.radio_02:
                        currentClassState = 1;
                        refreshSinglePageDate(currentClassState);

                        break;
                    case R.id.radio_03:
                        currentClassState = 2;
                        refreshSinglePageDate(currentClassState);

                        break;
                }

            }
        });
        // The sync loop ends by itself: a swipe clicks the matching button, and the resulting
        // setCurrentItem targets the page already shown, so ViewPager does not call onPageSelected
        // again.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.logInfo("tag", "当前第几页面=" + position);
                // Set before the click, so the state is already correct even when the button was
                // already checked and fires no change.
                currentClassState = position;

                if (1 == position) {

                    radio02.performClick();

                } else if (position == 0) {
                    radio01.performClick();

                } else if (2 == position) {

                    radio03.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The order in which pages are added fixes their index, and that index must match the
        // radio mapping and the numbers passed to newInstance.
        fragments = new ArrayList<>();
        fg01 = WorkItemFragment.newInstance(0);
        fg02 = WorkItemFragment.newInstance(1);
        fg03 = WorkItemFragment.newInstance(2);

        fragments.add(fg01);
        fragments.add(fg02);
        fragments.add(fg03);
        // The child fragment manager makes the pages belong to this fragment instead of the
        // activity.
        adupt = new ClassPagerFragmentAdupt(getChildFragmentManager(), fragments);
        LogUtils.logInfo("fragment_size", "------------size=" + fragments.size());
        viewPager.setAdapter(adupt);

        // After 200 ms, clicking the first button selects tab 0 through the normal listener path.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                radio01.performClick();
            }
        }, 200);

    }

    /**
     * Its only effect is to move the pager; the switch below only logs the tab.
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

            case 2:
                LogUtils.logInfo("tag", "已完成=" + currentTag);
                break;
        }
    }

    @Override
    public void refreshData(BaseModule baseModule) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the request code is checked; resultCode is ignored, and the first page is reloaded
        // whatever tab is showing.
        if (REQUEST_CODE_WORK == requestCode) {
            ToastUtil.notic(getActivity(), "834jfdiasfdj");
            fg01.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        // "3" selects the third tab, and "4" selects the first tab and reloads it. Any other
        // message is ignored.
        if ("3".equals(msg.getMsg())) {
            radio03.performClick();
        } else if ("4".equals(msg.getMsg())) {
            radio01.performClick();
            fg01.initData();
        }


    }
    /**
     * Reloads only the page matching currentClassState; a value outside 0 to 2 does nothing.
     */
    public void refreshCurrentTab() {
        if (currentClassState == 0) {
            fg01.initData();
        } else if (1 == currentClassState) {
            fg02.initData();
        } else if (2 == currentClassState) {
            fg03.initData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
