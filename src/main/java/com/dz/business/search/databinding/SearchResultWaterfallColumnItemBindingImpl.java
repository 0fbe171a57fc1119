package com.dz.business.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dz.business.search.R;

/**
 * Concrete binding for search_result_waterfall_column_item. It has no variables and no expressions, so rebinding never changes
 * any view.
 */
public class SearchResultWaterfallColumnItemBindingImpl extends SearchResultWaterfallColumnItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl, 1);
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.group_off_site_book, 3);
        sViewsWithIds.put(R.id.group_search_benefit, 4);
        sViewsWithIds.put(R.id.iv_book, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
        sViewsWithIds.put(R.id.label, 7);
        sViewsWithIds.put(R.id.ll_tags, 8);
        sViewsWithIds.put(R.id.tv_benefit, 9);
        sViewsWithIds.put(R.id.tv_btn, 10);
        sViewsWithIds.put(R.id.tv_leads, 11);
        sViewsWithIds.put(R.id.tv_off_site_book_btn, 12);
        sViewsWithIds.put(R.id.tv_off_site_book_num, 13);
        sViewsWithIds.put(R.id.tv_play_num, 14);
        sViewsWithIds.put(R.id.tv_reservation_num, 15);
        sViewsWithIds.put(R.id.tv_reserve_hint, 16);
        sViewsWithIds.put(R.id.tv_tag_one, 17);
        sViewsWithIds.put(R.id.tv_tag_three, 18);
        sViewsWithIds.put(R.id.tv_tag_two, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.tv_title_koc, 21);
        sViewsWithIds.put(R.id.v_play_bg, 22);
        sViewsWithIds.put(R.id.v_reservation_bg, 23);
    }

    public SearchResultWaterfallColumnItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private SearchResultWaterfallColumnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[1]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[5]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[6]
            , (com.dz.business.search.ui.component.SearchBookLabelComp) bindings[7]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[11]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[13]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[14]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[16]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[17]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[18]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[19]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[20]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[21]
            , (com.dz.foundation.ui.widget.DzView) bindings[22]
            , (com.dz.foundation.ui.widget.DzView) bindings[23]
            );
        // Removes the inflation tag from the root before setRootTag tags it with this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
