/*
 * Connects the theatre detail basic-info layout, whose root is a DzConstraintLayout, to the view
 * fields its superclass holds. The public constructor walks the inflated tree once through
 * mapBindings, using sViewsWithIds to put each view that has an id at a fixed array slot. The
 * private constructor then casts those slots into the superclass constructor. No variables or
 * observable fields are bound, so the dirty-flag cycle only sets and clears one bit: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dz.business.theatre.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;

public class TheatreCompTheaterDetailBasicInfoBindingImpl extends TheatreCompTheaterDetailBasicInfoBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 46 with no gaps or
     * repeats, and slot 0 is kept for the root, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, with each put mapping an id to a slot. For example
        // R.id.btn_follow maps to 10, so bindings[10] later becomes the second view argument
        // passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.ll_cover_container, 2);
        sViewsWithIds.put(R.id.tv_book_name, 3);
        sViewsWithIds.put(R.id.tv_tags, 4);
        sViewsWithIds.put(R.id.rv_hot_tips, 5);
        sViewsWithIds.put(R.id.tv_score, 6);
        sViewsWithIds.put(R.id.tv_score_extend, 7);
        sViewsWithIds.put(R.id.view_score_divider, 8);
        sViewsWithIds.put(R.id.tv_rate_action, 9);
        sViewsWithIds.put(R.id.btn_follow, 10);
        sViewsWithIds.put(R.id.iv_follow_icon, 11);
        sViewsWithIds.put(R.id.tv_follow_text, 12);
        sViewsWithIds.put(R.id.btn_play, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.tv_intro_title, 15);
        sViewsWithIds.put(R.id.fl_intro_container, 16);
        sViewsWithIds.put(R.id.tv_intro, 17);
        sViewsWithIds.put(R.id.ll_expand, 18);
        sViewsWithIds.put(R.id.iv_expand, 19);
        sViewsWithIds.put(R.id.rv_performers, 20);
        sViewsWithIds.put(R.id.cl_score_type1, 21);
        sViewsWithIds.put(R.id.tv_rec_title, 22);
        sViewsWithIds.put(R.id.tv_review_count, 23);
        sViewsWithIds.put(R.id.iv_review_arrow, 24);
        sViewsWithIds.put(R.id.tv_rec_rate, 25);
        sViewsWithIds.put(R.id.tv_total_num, 26);
        sViewsWithIds.put(R.id.ll_bars, 27);
        sViewsWithIds.put(R.id.tv_bar_rec_label, 28);
        sViewsWithIds.put(R.id.pb_rec, 29);
        sViewsWithIds.put(R.id.tv_bar_ord_label, 30);
        sViewsWithIds.put(R.id.pb_ord, 31);
        sViewsWithIds.put(R.id.tv_bar_bad_label, 32);
        sViewsWithIds.put(R.id.pb_bad, 33);
        sViewsWithIds.put(R.id.barrier_score_bottom, 34);
        sViewsWithIds.put(R.id.tv_score_prompt, 35);
        sViewsWithIds.put(R.id.ll_score_buttons, 36);
        sViewsWithIds.put(R.id.ll_score_rec, 37);
        sViewsWithIds.put(R.id.iv_score_rec, 38);
        sViewsWithIds.put(R.id.btn_score_rec, 39);
        sViewsWithIds.put(R.id.ll_score_ord, 40);
        sViewsWithIds.put(R.id.ic_score_ord, 41);
        sViewsWithIds.put(R.id.btn_score_ord, 42);
        sViewsWithIds.put(R.id.ll_score_bad, 43);
        sViewsWithIds.put(R.id.ic_score_bad, 44);
        sViewsWithIds.put(R.id.btn_score_bad, 45);
        sViewsWithIds.put(R.id.view_bottom, 46);
    }
    // views
    @NonNull
    private final DzConstraintLayout mboundView0;

    public TheatreCompTheaterDetailBasicInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array length: the root at slot 0 plus the 46 mapped slots. It must be at least
        // the highest slot plus one (46 + 1) so every view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private TheatreCompTheaterDetailBasicInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast names its slot; bindings[34], the barrier, comes first. Each cast must match the
        // view's class in the layout, or construction throws ClassCastException. The 0 is the
        // count of observed local fields, which agrees with onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[45]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[42]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[39]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[21]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[44]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[41]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[1]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[19]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[11]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[24]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ProgressBar) bindings[33]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.ProgressBar) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[32]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[30]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[28]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[17]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[25]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[22]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[23]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[35]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[26]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is the root view itself. It is kept here because the superclass only takes the
        // child views that have ids.
        this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root so a later lookup of the view's binding finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after every field is set: it replaces the all-ones starting flags with 1
        // and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Only bit 0 is used because there are no variables, so setting it marks the whole layout
     * dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the framework runs executeBindings on a later pass rather than
        // now.
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that guards every write, since a 64-bit long write is
     * not guaranteed atomic without it. Returns true while any bit is set, for example 1 right
     * after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variableId and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the count passed up is 0), so every change callback
     * gets false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so binding only clears the flags, and
     * hasPendingBindings stays false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones (-1 as a long). The initializer runs after the superclass constructor
     * returns, and the constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
