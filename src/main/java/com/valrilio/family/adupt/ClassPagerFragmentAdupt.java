/*
 * Feeds a fixed list of fragments to a FragmentPagerAdapter, with each page position used as the
 * list index. getItem returns null when no list was given, but getCount reads the list size
 * directly, so a non-null list is expected.
 */
package com.valrilio.family.adupt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ClassPagerFragmentAdupt extends FragmentPagerAdapter {
    private FragmentManager manager;
    List<Fragment> fragmentList;

    public ClassPagerFragmentAdupt(FragmentManager fm, List<Fragment> list) {
        super(fm);
        manager = fm;
        fragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList != null ? fragmentList.get(position) : null;

    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
