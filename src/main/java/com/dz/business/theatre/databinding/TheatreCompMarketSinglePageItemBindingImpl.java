/*
 * Concrete binding for the market single-page item layout. Its constructor has mapBindings gather
 * the root and seventeen id-bearing views into an 18-slot array, then hands them to the superclass
 * in that class's parameter order. The layout declares no variables or observables. setVariable
 * therefore accepts any id, and onFieldChange reports no change. The rebind cycle only sets and
 * clears one dirty bit under the instance lock.
 */
package com.dz.business.theatre.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

public class TheatreCompMarketSinglePageItemBindingImpl extends TheatreCompMarketSinglePageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number is the view's slot in the bindings array. Slot 0 is the root, so 17 ids need
        // 18 slots, the count passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.flCover, 1);
        sViewsWithIds.put( R.id.ivCover, 2);
        sViewsWithIds.put( R.id.llCoverBottom, 3);
        sViewsWithIds.put( R.id.tvCoverBottomTips, 4);
        sViewsWithIds.put( R.id.compCornerLabel, 5);
        sViewsWithIds.put( R.id.flRankBadge, 6);
        sViewsWithIds.put( R.id.ivRankBadge, 7);
        sViewsWithIds.put( R.id.tvRankNum, 8);
        sViewsWithIds.put( R.id.clRight, 9);
        sViewsWithIds.put( R.id.tvTitle, 10);
        sViewsWithIds.put( R.id.ivRankSrcIcon, 11);
        sViewsWithIds.put( R.id.tvRankSrc, 12);
        sViewsWithIds.put( R.id.tvTags, 13);
        sViewsWithIds.put( R.id.tvIntroduction, 14);
        sViewsWithIds.put( R.id.llHotTips, 15);
        sViewsWithIds.put( R.id.tvHotTip1, 16);
        sViewsWithIds.put( R.id.tvHotTip2, 17);
    }

    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout boundView0;

    public TheatreCompMarketSinglePageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TheatreCompMarketSinglePageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // clRight in slot 9 is first and tvTitle in slot 10 is last; swapping two entries would
        // cast a view to the wrong type.
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[9]
            , (com.dz.business.base.ui.component.PlayLetLabelComp) bindings[5]
            , (com.dz.foundation.ui.widget.DzFrameLayout) bindings[1]
            , (com.dz.foundation.ui.widget.DzFrameLayout) bindings[6]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[2]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[7]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[11]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[3]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[16]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[17]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[14]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[13]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
            );
        this.boundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag marks the root with this binding.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending bind, so the first rebind pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit, as the binding has no variables that could each need
                // a bit of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind does nothing but clear the flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
