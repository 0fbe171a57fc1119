/*
 * Builds the task sheet binding by walking the inflated tree once. It collects the root and 32
 * id-marked views into a 33-slot array and passes the slots to the base class's fields. The
 * constraint-layout root stays private to this class. No variables or observable fields exist, so
 * the dirty flag is the only state: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it without touching any view.
 */
package com.dz.business.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.R;

public class WebWelfareMallTaskSheetBindingImpl extends WebWelfareMallTaskSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from viewDismissArea at 1 to tvFeedbackLink at 32, with slot 0 left for the
        // root. A view whose id is absent from this table is not collected into the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewDismissArea, 1);
        sViewsWithIds.put(R.id.clBottom, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.tvCoinDesc, 5);
        sViewsWithIds.put(R.id.clSignInRow, 6);
        sViewsWithIds.put(R.id.llSignInInfo, 7);
        sViewsWithIds.put(R.id.tvSignInCoinAmount, 8);
        sViewsWithIds.put(R.id.tvSignInDesc, 9);
        sViewsWithIds.put(R.id.flSignInBtn, 10);
        sViewsWithIds.put(R.id.btnSignIn, 11);
        sViewsWithIds.put(R.id.tvSignInTomorrow, 12);
        sViewsWithIds.put(R.id.vSignInRowLine, 13);
        sViewsWithIds.put(R.id.clBrowseRow, 14);
        sViewsWithIds.put(R.id.llBrowseInfo, 15);
        sViewsWithIds.put(R.id.tvBrowseCoinAmount, 16);
        sViewsWithIds.put(R.id.tvBrowseDesc, 17);
        sViewsWithIds.put(R.id.flBrowseBtn, 18);
        sViewsWithIds.put(R.id.btnBrowse, 19);
        sViewsWithIds.put(R.id.btnClaimReward, 20);
        sViewsWithIds.put(R.id.tvBrowseTomorrow, 21);
        sViewsWithIds.put(R.id.vBrowseRowLine, 22);
        sViewsWithIds.put(R.id.clOrderRow, 23);
        sViewsWithIds.put(R.id.llOrderInfo, 24);
        sViewsWithIds.put(R.id.tvOrderCoinAmount, 25);
        sViewsWithIds.put(R.id.tvOrderDesc, 26);
        sViewsWithIds.put(R.id.ivOrderTip, 27);
        sViewsWithIds.put(R.id.flOrderBtn, 28);
        sViewsWithIds.put(R.id.btnOrder, 29);
        sViewsWithIds.put(R.id.tvOrderTomorrow, 30);
        sViewsWithIds.put(R.id.vOrderRowLine, 31);
        sViewsWithIds.put(R.id.tvFeedbackLink, 32);
    }
    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout mboundView0;

    public WebWelfareMallTaskSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one root slot plus the 32 ids above, so adding a view means adding an entry and
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private WebWelfareMallTaskSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's name-sorted parameter order, so slot numbers
        // jump around. For example, btnBrowse takes slot 19, btnClaimReward 20 and btnOrder 29,
        // while the last argument, viewDismissArea, takes slot 1.
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzTextView) bindings[19]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[20]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[29]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[10]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[4]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[16]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[17]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[21]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[32]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[25]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[26]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[30]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[12]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root. This cast throws ClassCastException if the layout's root element is
        // not a DzConstraintLayout.
        this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        // Clears the mapping tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of the view's binding return this
        // object instead of building a new one.
        setRootTag(root);
        // Leaves exactly one pending bind, scheduled through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the binding's lock, so a hasPendingBindings check on
                // another thread sees the whole long value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set. Field initialisers run after the base constructor returns, so the
     * constructor's invalidateAll then brings the value down to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered; the base class was given a
        // local field count of 0.
        return false;
    }
}
