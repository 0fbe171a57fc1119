/*
 * Builds the evaluation component binding by collecting its views into a sixteen-slot array and
 * passing fifteen of them to the parent. The root container is kept privately. The layout declares
 * no variables or observed fields, so the dirty-flag methods only record whether a rebind is
 * pending. A rebind clears the flag without touching any view.
 */
package com.dz.business.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public class VideoEvaluationComponentBindingImpl extends VideoEvaluationComponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot from 1 to 15. Slot 0 holds the root, so the highest slot must
        // stay one below the array size passed to mapBindings.
        sViewsWithIds.put(R.id.tv_percent, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_no, 3);
        sViewsWithIds.put(R.id.tv_recommend, 4);
        sViewsWithIds.put(R.id.tv_normal, 5);
        sViewsWithIds.put(R.id.tv_negative, 6);
        sViewsWithIds.put(R.id.bar_recommend, 7);
        sViewsWithIds.put(R.id.bar_normal, 8);
        sViewsWithIds.put(R.id.bar_negative, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_title_left, 11);
        sViewsWithIds.put(R.id.tv_title_right, 12);
        sViewsWithIds.put(R.id.btn_recommend, 13);
        sViewsWithIds.put(R.id.btn_normal, 14);
        sViewsWithIds.put(R.id.btn_negative, 15);
    }
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout mboundView0;

    public VideoEvaluationComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has sixteen slots: the root plus fifteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VideoEvaluationComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not slot order. For example, the
        // bars arrive reversed: barNegative from slot 9, barNormal from 8 and barRecommend from 7.
        // The buttons follow the same pattern with slots 15, 14 and 13.
        super(bindingComponent, root, 0
            , (com.dz.business.video.evaluation.EvaluationPercentComp) bindings[9]
            , (com.dz.business.video.evaluation.EvaluationPercentComp) bindings[8]
            , (com.dz.business.video.evaluation.EvaluationPercentComp) bindings[7]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[15]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[14]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[13]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.dz.foundation.ui.widget.DzView) bindings[11]
            , (com.dz.foundation.ui.widget.DzView) bindings[12]
            );
        // The root has no public field, so this reference keeps it. Its tag is cleared before
        // setRootTag records this binding on the root.
        this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 makes hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which runs later.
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
        boolean variableSet = true;
            // Returns true for any id, and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, which matches the local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This is the only work a rebind does, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
