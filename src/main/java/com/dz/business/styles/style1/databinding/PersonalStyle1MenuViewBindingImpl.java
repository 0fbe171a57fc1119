/*
 * Concrete binding for personal_style1_menu_view that pulls the 18 views out of an inflated tree
 * and exposes them through the superclass fields. sViewsWithIds gives each view id a slot from 1
 * to 18, and slot 0 holds the root. mapBindings fills a 19-slot array from the tree, and the
 * private constructor casts each slot into the matching superclass argument. The layout declares
 * no variables or observable fields, so binding work only sets and clears mDirtyFlags, always
 * under synchronized(this).
 */
package com.dz.business.styles.style1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dz.business.styles.style1.R;

public class PersonalStyle1MenuViewBindingImpl extends PersonalStyle1MenuViewBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 18, leaving slot 0 free for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemPersonalization, 1);
        sViewsWithIds.put(R.id.ivPersonalization, 2);
        sViewsWithIds.put(R.id.tvPersonalization, 3);
        sViewsWithIds.put(R.id.itemViewingPreferences, 4);
        sViewsWithIds.put(R.id.ivViewingPreferences, 5);
        sViewsWithIds.put(R.id.tvViewingPreferences, 6);
        sViewsWithIds.put(R.id.itemMemberCenter, 7);
        sViewsWithIds.put(R.id.ivMemberCenter, 8);
        sViewsWithIds.put(R.id.tvMemberCenter, 9);
        sViewsWithIds.put(R.id.itemCustomerService, 10);
        sViewsWithIds.put(R.id.ivCustomerService, 11);
        sViewsWithIds.put(R.id.tvCustomerService, 12);
        sViewsWithIds.put(R.id.itemTeenMode, 13);
        sViewsWithIds.put(R.id.ivTeenMode, 14);
        sViewsWithIds.put(R.id.tvTeenMode, 15);
        sViewsWithIds.put(R.id.itemSystemSetting, 16);
        sViewsWithIds.put(R.id.ivSystemSetting, 17);
        sViewsWithIds.put(R.id.tvSystemSetting, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PersonalStyle1MenuViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the 18 mapped ids plus slot 0 for the root, and it must cover the highest slot
        // read, bindings[18].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PersonalStyle1MenuViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned above. For example, itemCustomerService comes first
        // from slot 10 because R.id.itemCustomerService maps to 10.
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[10]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[7]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[1]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[16]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[13]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[4]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[11]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[8]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[2]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[17]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[14]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[5]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[18]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
            );
        // Slot 0 is the root, so the layout's top view has to be a LinearLayout or this cast
        // throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag string that DataBinderMapperImpl checked before building this binding,
        // then hands the root to setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the result is true for every variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no expressions to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
