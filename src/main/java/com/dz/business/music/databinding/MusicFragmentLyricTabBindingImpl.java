/*
 * Wraps the lyric tab layout, whose root is a FrameLayout. mapBindings fills a five-slot array:
 * the root goes in slot 0 and the four ided views follow the table below. Those views are then
 * handed to MusicFragmentLyricTabBinding in its parameter order. The binding holds no variables,
 * so its rebind cycle only sets and clears a single dirty bit.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.music.R;

public class MusicFragmentLyricTabBindingImpl extends MusicFragmentLyricTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the id order in this table. The parent constructor wants rvLyric,
        // tvNoLyric, vLyricFadeBottom, vLyricFadeTop, so the slots are passed as 1, 4, 3, 2.
        sViewsWithIds.put(R.id.rv_lyric, 1);
        sViewsWithIds.put(R.id.v_lyric_fade_top, 2);
        sViewsWithIds.put(R.id.v_lyric_fade_bottom, 3);
        sViewsWithIds.put(R.id.tv_no_lyric, 4);
    }
    @NonNull
    private final FrameLayout rootView;

    public MusicFragmentLyricTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is four ided views plus the root in slot 0. A smaller size would leave slot 4
        // (tvNoLyric) out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MusicFragmentLyricTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[2]
            );
        // The root is cast to FrameLayout, so the layout's top element must be one for this cast
        // to succeed.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this last, so the first frame after creation still runs
                // executeBindings once and then clears the flag.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock matches hasPendingBindings, so a check made while this runs sees either the old
        // flag or 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
