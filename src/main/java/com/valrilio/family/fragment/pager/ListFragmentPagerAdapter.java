/*
 * Serves fragments from a caller-supplied list to a ViewPager, keeping the caller's list itself
 * rather than a copy. getCount reports the list size, but getItem returns a fragment only once the
 * list holds at least four entries.
 */
package com.valrilio.family.fragment.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ListFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final int TAB_COUNT = 4;
    private List<Fragment> mFragmentList;
    

    public ListFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragList) {
        super(fm);
        mFragmentList = fragList;

    }

    @Override
    public Fragment getItem(int position) {
        if (mFragmentList == null) {
            return null;
        }
        // With three fragments in the list, getCount reports 3 while getItem returns null for
        // every position.
        if (mFragmentList.size() < TAB_COUNT) {
            return null;
        }
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (mFragmentList == null) {
            return 0;
        } else {
            return mFragmentList.size();
        }
       
    }
}
