/*
 * Abstract base for fragments that host pages. Subclasses declare the page fragments and their
 * titles as two lists. The class also answers radio-group, page-change, click and HTTP callbacks
 * with empty bodies, so a subclass overrides only the callbacks it needs. onCreateView passes
 * straight through to the base Fragment.
 */
package com.valrilio.family.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.family.interfaces.onHttpListen;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseViewPagerFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener, onHttpListen {

    /**
     * Subclasses build and return the page fragments; nothing in this class reads the list itself.
     */
    public abstract ArrayList<Fragment> getFragments();

    public abstract ArrayList<String> getTitles();

    /**
     * Delegates to Fragment, which returns null unless a layout id was given to its constructor,
     * so a subclass that has a layout must override this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHttpListen(String mark, JSONObject js) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
