/*
 * Collects the evaluation screen's views into a slot array and hands six of them to the parent
 * constructor. The root container is kept in a private field. Rebinds are tracked with a one-word
 * dirty flag. The layout has no variables or observed fields, so executing bindings only clears
 * that flag.
 */
package com.dz.business.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.R;

public class VideoEvaluationActivityBindingImpl extends VideoEvaluationActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 go to the child views with ids, and slot 0 is taken by the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.evaluation_comp, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
    }
    @NonNull
    private final com.dz.foundation.ui.widget.DzConstraintLayout mboundView0;

    public VideoEvaluationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoEvaluationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, evaluationComp
        // comes from slot 3, ivBack from slot 1 and line from slot 4.
        super(bindingComponent, root, 0
            , (com.dz.business.video.evaluation.EvaluationComp) bindings[3]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[5]
            , (com.dz.foundation.ui.view.recycler.DzRecyclerView) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            );
        // The root has no public field, so it is held here. Its tag is cleared before setRootTag
        // records this binding on it.
        this.mboundView0 = (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // This returns true only until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id, and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the parent was given a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
