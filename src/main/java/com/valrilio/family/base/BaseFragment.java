package com.valrilio.family.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valrilio.family.bean.BaseModule;

/**
 * Fragment whose layout comes from setContentView() and whose views are set up in lazyLoad(),
 * called once per created view, when the fragment is first visible (not hidden, and the current
 * page when in a ViewPager).
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private boolean isViewCreated;
    private boolean isLoaded;

    /** Layout id of this fragment. */
    protected abstract int setContentView();

    /** Sets up the views and loads the data; findViewById works here. */
    protected abstract void lazyLoad();

    /** Shows newModule in place of the current data. */
    public abstract void refreshData(BaseModule newModule);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (isViewCreated && !isLoaded && !isHidden() && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
