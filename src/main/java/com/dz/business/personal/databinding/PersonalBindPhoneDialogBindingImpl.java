/*
 * Concrete holder for the personal_bind_phone_dialog layout. It resolves the root and each view
 * with an id into one slot of an 18-entry array, then passes those slots to the parent constructor
 * in the parent's parameter order. The private field keeps slot 0, the root CoordinatorLayout. The
 * static id table fixes slots 1 to 17. There are no variables or observed fields, so the
 * dirty-flag cycle only records whether a rebind is pending.
 */
package com.dz.business.personal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;

public class PersonalBindPhoneDialogBindingImpl extends PersonalBindPhoneDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left free for the root
        // view.
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.tv_title maps to 3, so bindings[3] becomes the tvTitle field.
        sViewsWithIds.put(R.id.touch_outside, 1);
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.layout_step_phone, 6);
        sViewsWithIds.put(R.id.tv_subtitle, 7);
        sViewsWithIds.put(R.id.et_phone_num, 8);
        sViewsWithIds.put(R.id.btn_get_code, 9);
        sViewsWithIds.put(R.id.tv_get_code, 10);
        sViewsWithIds.put(R.id.layout_step_code, 11);
        sViewsWithIds.put(R.id.tv_code_tip, 12);
        sViewsWithIds.put(R.id.layout_code_input, 13);
        sViewsWithIds.put(R.id.layout_resend, 14);
        sViewsWithIds.put(R.id.tv_freeze_time, 15);
        sViewsWithIds.put(R.id.tv_retry, 16);
        sViewsWithIds.put(R.id.bottom, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public PersonalBindPhoneDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 18 slots: slot 0 for the root plus the 17 ids in the table, and no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PersonalBindPhoneDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bottom is
        // the first view argument but comes from bindings[17].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[9]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[5]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[4]
            , (com.dz.business.personal.ui.widget.VerificationCodeEditText) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[11]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[15]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[16]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            );
        // Slot 0 always holds the root view, which is a CoordinatorLayout in this layout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that was used while mapping, which leaves the root's plain tag free.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a pending rebind so the first pass goes through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there is nothing to track separately. The field
                // starts with all bits set.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writes in invalidateAll and executeBindings, so a flag set on one
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is reported for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flags is the whole pass. After
            // it, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is built with a local field count of 0, so no observable reports changes
        // here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
