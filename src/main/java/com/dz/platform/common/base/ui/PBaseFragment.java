package com.dz.platform.common.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: onCreateView runs initParams, initBaseView (which sets the root
 * view), initStatusBar, loadView, initData, initView and initListener; onDestroyView recycles.
 */
public abstract class PBaseFragment extends Fragment implements UI, com.dz.foundation.ui.theme.SkinThemeSupport {

    private final String uiId = getClass().getName() + "@" + System.identityHashCode(this);
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            initParams();
            initBaseView();
            initStatusBar();
            loadView();
            initData();
            initView();
            initListener();
        }
        return rootView;
    }

    @Override
    public boolean supportSkinTheme() {
        return false;
    }

    @Override
    public void onDestroy() {
        recycleRes();
        super.onDestroy();
    }

    public void setRootView(View view) {
        rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    public void initParams() {
    }

    public void initBaseView() {
    }

    public void initStatusBar() {
    }

    public void loadView() {
    }

    public void recycleRes() {
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public String getUiId() {
        return uiId;
    }

    @Override
    public String getUiTag() {
        return getClass().getName();
    }

    /** The page id of the activity it belongs to. */
    public String getActivityPageId() {
        return getActivity() instanceof UI ? ((UI) getActivity()).getUiId() : "";
    }
}
