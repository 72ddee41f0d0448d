package com.valrilio.family.fragment.pager;

import androidx.fragment.app.Fragment;

/**
 * Page of a ViewPager that loads its data lazily: isVisible follows the pager's user-visible
 * hint, and lazyLoad is called each time the page becomes the current one. Subclasses also call
 * lazyLoad once their view exists and check isVisible (and their own view state) there, since
 * the hint can arrive before the view is created.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
