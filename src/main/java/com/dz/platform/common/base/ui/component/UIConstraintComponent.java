package com.dz.platform.common.base.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.view.recycler.DzRecyclerViewItem;
import com.dz.foundation.ui.view.recycler.RecyclerCell2;
import com.dz.platform.common.base.ui.BindingInflater;
import com.dz.platform.common.base.ui.ClickAction;
import com.dz.platform.common.base.ui.UI;

/**
 * A component: a ConstraintLayout holding the binding named by its first type argument, showing
 * data of its second. On creation it inflates the binding into itself, then runs initAttrs,
 * initView, initListener and initData; bindData hands it new data (a DzRecyclerView cell binds
 * through onBindRecyclerViewItem).
 */
public abstract class UIConstraintComponent<VB extends ViewDataBinding, M> extends ConstraintLayout
        implements UI, DzRecyclerViewItem<M>, com.dz.foundation.ui.theme.SkinThemeSupport,
        com.dz.foundation.ui.theme.ThemeListener, com.dz.foundation.ui.utils.click.ClickActionOwner {

    public VB mViewBinding;
    public M mData;
    private final String uiId = getClass().getName() + "@" + System.identityHashCode(this);
    private boolean eventsSubscribed;

    public UIConstraintComponent(Context context) {
        this(context, null, 0);
    }

    public UIConstraintComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIConstraintComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewBinding = BindingInflater.inflate(this, LayoutInflater.from(context), this, true);
        initAttrs(context, attrs, defStyleAttr);
        initView();
        initListener();
        initData();
    }

    public void initAttrs(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public void bindData(M data) {
        mData = data;
    }

    public M getMData() {
        return mData;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.LayoutParams onCreateRecyclerViewItem(DzRecyclerView parent, View itemView) {
        return null;
    }

    @Override
    public void onBindRecyclerViewItem(M model, int position) {
        bindData(model);
    }

    @Override
    public String getUiId() {
        return uiId;
    }

    @Override
    public String getUiTag() {
        return getClass().getName();
    }

    public void registerClickAction(View view, ClickAction action) {
        view.setOnClickListener(action::onClick);
    }

    public android.graphics.drawable.Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /** Repaint hook: called after the theme changes while the component is attached. */
    @Override
    public void notifyThemeApplied(com.dz.foundation.ui.theme.ThemeMode currentThemeMode) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.dz.foundation.ui.theme.ThemeApplier.addListener(this);
        // The component's events are subscribed once, on the lifecycle it first lives in (under its uiId).
        LifecycleOwner owner = getLifeCycleOwner();
        if (owner != null && !eventsSubscribed) {
            eventsSubscribed = true;
            subscribeObserver(owner);
            subscribeEvent(owner, uiId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        com.dz.foundation.ui.theme.ThemeApplier.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean supportSkinTheme() {
        return false;
    }

    public void subscribeEvent(LifecycleOwner lifecycleOwner, String lifecycleTag) {
    }

    /** Observes the component's live data, once, on the lifecycle it first lives in. */
    public void subscribeObserver(LifecycleOwner lifecycleOwner) {
    }

    /** The lifecycle the component lives in: the one its view tree names, else its activity's; null when neither. */
    @Nullable
    public LifecycleOwner getLifeCycleOwner() {
        LifecycleOwner owner = androidx.lifecycle.ViewTreeLifecycleOwner.get(this);
        if (owner != null) return owner;
        Context c = getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof LifecycleOwner) return (LifecycleOwner) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public void onExpose(boolean isExpose) {
    }

    /** Called by the list (DzExposeRvItemUtil) once its cells are laid out: a cell on screen is told onExpose(true). */
    public void decideExposeView() {
        com.dz.foundation.ui.view.recycler.RecyclerExposeHelper.decideExposeView(this);
    }

    public DzRecyclerView getRecyclerView() {
        return getParent() instanceof DzRecyclerView ? (DzRecyclerView) getParent() : null;
    }

    public int getRecyclerViewItemPosition() {
        DzRecyclerView recyclerView = getRecyclerView();
        return recyclerView == null ? -1 : recyclerView.getChildAdapterPosition(this);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerCell2 getRecyclerCell() {
        DzRecyclerView recyclerView = getRecyclerView();
        int position = getRecyclerViewItemPosition();
        if (recyclerView == null || position < 0) {
            return null;
        }
        Object cell = recyclerView.getCell(position);
        return cell instanceof RecyclerCell2 ? (RecyclerCell2) cell : null;
    }

    public DzRecyclerView getNestRecyclerView(View itemView) {
        return null;
    }

    public void nestExpose(DzRecyclerView recyclerView) {
    }

    public void standardUiStyle() {
    }

    public void largerUiStyle() {
    }

    public void biggestUiStyle() {
    }
}
