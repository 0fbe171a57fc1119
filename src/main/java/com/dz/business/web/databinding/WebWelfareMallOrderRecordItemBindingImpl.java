/*
 * Concrete binding for the order-record row. mapBindings fills a thirteen-slot array from the root
 * view, using the id table in the static block to place each of the twelve child views. The
 * private constructor casts those slots and reorders them into the superclass's parameter list,
 * and slot 0 becomes the root DzConstraintLayout. The row binds no variables, so after the one
 * rebind that construction requests, the binding stays clean.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

public class WebWelfareMallOrderRecordItemBindingImpl extends WebWelfareMallOrderRecordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 12 in the order listed here; for example, tvPrice gets slot 4
        // and ivBadge gets slot 12.
        sViewsWithIds.put(R.id.llCoinRow, 1);
        sViewsWithIds.put(R.id.tvCoinLabel, 2);
        sViewsWithIds.put(R.id.tvCoinCount, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
        sViewsWithIds.put(R.id.tvOrderNo, 5);
        sViewsWithIds.put(R.id.tvRefundAmount, 6);
        sViewsWithIds.put(R.id.tvGoodsName, 7);
        sViewsWithIds.put(R.id.llStatus, 8);
        sViewsWithIds.put(R.id.tvStatusDate, 9);
        sViewsWithIds.put(R.id.tvStatusText, 10);
        sViewsWithIds.put(R.id.tvClaim, 11);
        sViewsWithIds.put(R.id.ivBadge, 12);
    }
    // views
    @NonNull
    private final DzConstraintLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public WebWelfareMallOrderRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: slot 0 for the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WebWelfareMallOrderRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned to that id. For example, ivBadge, the first parameter,
        // comes from bindings[12] and llCoinRow from bindings[1]. Changing an id's slot above
        // means changing its index here too.
        super(bindingComponent, root, 0
            , (DzImageView) bindings[12]
            , (DzLinearLayout) bindings[1]
            , (DzLinearLayout) bindings[8]
            , (DzTextView) bindings[11]
            , (DzTextView) bindings[3]
            , (DzTextView) bindings[2]
            , (DzTextView) bindings[7]
            , (DzTextView) bindings[5]
            , (DzTextView) bindings[4]
            , (DzTextView) bindings[6]
            , (DzTextView) bindings[9]
            , (DzTextView) bindings[10]
            );
        this.mboundView0 = (DzConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Always resets the flags to the single pending bit, whatever state they were in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
