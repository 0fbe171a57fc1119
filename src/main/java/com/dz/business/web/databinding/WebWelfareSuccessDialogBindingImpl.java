/*
 * Concrete binding for the welfare success dialog: mapBindings fills a seven-slot array from the
 * static id table, and the constructor casts each slot into one of the parent's six view fields.
 * With no variables and no observed fields, executeBindings only resets the dirty flag,
 * setVariable returns true for any id and onFieldChange returns false. invalidateAll sets the
 * single dirty bit and requests a rebind, so hasPendingBindings stays true until that rebind runs.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzButton;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzTextView;

public class WebWelfareSuccessDialogBindingImpl extends WebWelfareSuccessDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 6 hold the registered views; slot 0 is the root, read separately as
        // boundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSuccessLayoutGroup, 1);
        sViewsWithIds.put(R.id.imgSuccessClose, 2);
        sViewsWithIds.put(R.id.clSuccessLayout, 3);
        sViewsWithIds.put(R.id.btnSuccessOk, 4);
        sViewsWithIds.put(R.id.tvSuccessDec, 5);
        sViewsWithIds.put(R.id.tvSuccessIconNum, 6);
    }
    @NonNull
    private final DzConstraintLayout boundView0;
    private long mDirtyFlags;

    public WebWelfareSuccessDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WebWelfareSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text views sit in slots 5 (description) and 6 (icon number); swapping these two
        // indices would still compile and cast without error, but each field would then point at
        // the other view.
        super(bindingComponent, root, 0, (DzButton) bindings[4], (DzConstraintLayout) bindings[3], (DzConstraintLayout) bindings[1], (DzImageView) bindings[2], (DzTextView) bindings[5], (DzTextView) bindings[6]);
        // All bits are set first; invalidateAll below narrows the flag to the single bit 1.
        this.mDirtyFlags = -1L;
        this.boundView0 = (DzConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
