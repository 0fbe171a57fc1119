package com.dz.platform.common.base.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dz.foundation.base.utils.LocalActivityMgr;
import com.dz.foundation.router.RouteIntent;
import com.dz.foundation.ui.utils.click.ClickUtil;
import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.view.recycler.RecyclerCell2;
import com.dz.foundation.ui.widget.ViewContextUtil;
import com.dz.platform.common.base.ui.BindingInflater;
import com.dz.platform.common.base.ui.ClickAction;
import com.dz.platform.common.base.ui.UI;

/**
 * A dialog drawn inside its page: a full-screen mask holding the binding named by its type
 * argument. show() lays it over the activity's window, dismiss() takes it away; an outside
 * touch dismisses it when the setting allows (a cancelable dialog that closes on outside touches).
 */
public abstract class PDialogComponent<VB extends ViewDataBinding> extends FrameLayout implements UI, com.dz.foundation.ui.theme.SkinThemeSupport,
        com.dz.foundation.ui.utils.click.ClickActionOwner {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public VB mViewBinding;
    private final DialogSetting dialogSetting = new DialogSetting();
    private final String uiId = getClass().getName() + "@" + System.identityHashCode(this);
    private OnShowListener onShowListener;
    private OnDismissListener onDismissListener;
    private boolean initialized;
    private boolean dismissing;

    public PDialogComponent(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewBinding = BindingInflater.inflate(this, LayoutInflater.from(context), this, true);
        setOnClickListener(v -> {
            // As with a platform dialog, only a cancelable one closes on an outside touch (setCancelable(false): the privacy dialog).
            if (dialogSetting.isCancelable() && dialogSetting.isCloseOnOutsideTouch()) {
                dismiss();
            }
        });
    }

    /** Runs the init steps once, with the intent the dialog was routed with (null when none), then subscribes its observers and events. */
    public void doInitByIntent(RouteIntent intent) {
        if (initialized) {
            return;
        }
        initialized = true;
        initData();
        initView();
        initListener();
        FragmentActivity owner = getFragmentActivity(this);
        if (owner != null) {
            subscribeObserver(owner);
            subscribeEvent(owner, getUiId());
        }
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public void subscribeObserver(LifecycleOwner lifecycleOwner) {
    }

    public void subscribeEvent(LifecycleOwner lifecycleOwner, String lifecycleTag) {
    }

    @Override
    public boolean supportSkinTheme() {
        return false;
    }

    public int getEnterAnim() {
        return 0;
    }

    public int getExitAnim() {
        return 0;
    }

    public DialogSetting getDialogSetting() {
        return dialogSetting;
    }

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void registerClickAction(View view, ClickAction action) {
        view.setOnClickListener(action::onClick);
    }

    /** A click on the view runs the action at most once per interval (ms). */
    public void registerClickAction(View view, long interval, ClickAction action) {
        ClickUtil.registerClickAction(view, interval, action::onClick);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /** True while dismiss() runs. */
    public boolean getDismissing() {
        return dismissing;
    }

    /** Shows the dialog over the top activity (or the activity of its context). */
    public void show() {
        doInitByIntent(null);
        Activity activity = ViewContextUtil.getActivity(getContext());
        if (activity == null) {
            activity = LocalActivityMgr.INSTANCE.getTopActivity();
        }
        if (activity == null || isShowing()) {
            return;
        }
        setBackgroundColor(dialogSetting.getMaskColor());
        // Into the decor view at the highest elevation, as the last child: over the page and over
        // an overlay the page put there (the splash lies at that elevation; it was added earlier).
        setElevation(Float.MAX_VALUE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        try {
            ((ViewGroup) getParent()).removeView(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        } finally {
            dismissing = false;
        }
    }

    /** Back closes a cancelable dialog; returns whether it was handled. */
    public boolean onBackPress() {
        if (isShowing() && dialogSetting.isCancelable()) {
            dismiss();
            return true;
        }
        return isShowing();
    }

    @Override
    public String getUiId() {
        return uiId;
    }

    @Override
    public String getUiTag() {
        return getClass().getName();
    }

    /** The page id of the activity it is shown in. */
    public String getActivityPageId() {
        Activity activity = ViewContextUtil.getActivity(getContext());
        return activity instanceof UI ? ((UI) activity).getUiId() : "";
    }

    public FragmentActivity getFragmentActivity(View view) {
        Activity activity = ViewContextUtil.findActivity(view);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public void decideExposeView() {
    }

    public DzRecyclerView getRecyclerView() {
        return null;
    }

    public int getRecyclerViewItemPosition() {
        return -1;
    }

    @SuppressWarnings("rawtypes")
    public RecyclerCell2 getRecyclerCell() {
        return null;
    }

    public void nestExpose(DzRecyclerView view) {
    }

    public DzRecyclerView getNestRecyclerView(View itemView) {
        return null;
    }

    public androidx.recyclerview.widget.RecyclerView.LayoutParams onCreateRecyclerViewItem(DzRecyclerView parent, View itemView) {
        return null;
    }

    public void onExpose(boolean isExpose) {
    }
}
