/*
 * Wraps the song tab layout, whose root is a ConstraintLayout. mapBindings makes one pass over the
 * tree into an eight-slot array, with the root in slot 0 and seven ided views in slots 1 to 7. The
 * views are reordered to match MusicFragmentSongTabBinding's parameters. Since there are no
 * variables, the rebind cycle only moves a single dirty bit between 1 and 0.
 */
package com.dz.business.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dz.business.music.R;
import com.dz.foundation.ui.widget.DzConstraintLayout;
import com.dz.foundation.ui.widget.DzImageView;

public class MusicFragmentSongTabBindingImpl extends MusicFragmentSongTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the parent's parameter order. For example, clCoverDefault
        // is slot 2 but comes first in the constructor call, and ivCover is slot 1 but comes
        // second.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.cl_cover_default, 2);
        sViewsWithIds.put(R.id.iv_cover_default_logo, 3);
        sViewsWithIds.put(R.id.rv_lyric_song, 4);
        sViewsWithIds.put(R.id.v_song_lyric_fade_top, 5);
        sViewsWithIds.put(R.id.v_song_lyric_fade_bottom, 6);
        sViewsWithIds.put(R.id.tv_no_lyric, 7);
    }
    @NonNull
    private final ConstraintLayout rootView;

    public MusicFragmentSongTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is seven ided views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MusicFragmentSongTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DzConstraintLayout) bindings[2]
            , (DzImageView) bindings[1]
            , (DzImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[7]
            , (View) bindings[6]
            , (View) bindings[5]
            );
        // The field is typed as ConstraintLayout even though the import list includes
        // DzConstraintLayout. The cast succeeds for either, as long as the root is a
        // ConstraintLayout.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones starting value is cut down to this single bit. hasPendingBindings
                // then stays true until the scheduled executeBindings runs.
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
        // There are no expressions to evaluate, so the flag is just reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
