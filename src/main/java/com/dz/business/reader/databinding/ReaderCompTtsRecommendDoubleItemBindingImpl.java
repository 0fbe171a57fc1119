package com.dz.business.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dz.business.reader.R;

/**
 * Concrete binding for the TTS recommend item layout. mapBindings fills 9 slots, with slot 0 as
 * the root DzConstraintLayout and slots 1 to 8 taken from the id table. The layout has no
 * variables, so a binding pass only clears the dirty flags.
 */
public class ReaderCompTtsRecommendDoubleItemBindingImpl extends ReaderCompTtsRecommendDoubleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 8, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.icAudio, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.llTags, 5);
        sViewsWithIds.put(R.id.tvTagOne, 6);
        sViewsWithIds.put(R.id.tvTagTwo, 7);
        sViewsWithIds.put(R.id.tvTagThree, 8);
    }

    public ReaderCompTtsRecommendDoubleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the 8 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReaderCompTtsRecommendDoubleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, icAudio comes first from
        // slot 3, and rootLayout takes slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.dz.foundation.ui.widget.DzRoundImageView) bindings[1]
            , (com.dz.business.base.ui.component.AudioBookPlayLetLabelComp) bindings[2]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[5]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[0]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[6]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
            );
        // rootLayout is the root view, and its tag is cleared before setRootTag stores this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a pending rebind, since there are no variables.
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
        boolean variableSet = true;
        // Returns true for every id even though nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
