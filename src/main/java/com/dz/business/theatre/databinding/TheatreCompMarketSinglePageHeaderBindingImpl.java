/*
 * Binds the header layout to a generated binding that holds no data variables. The constructor
 * gathers the root LinearLayout and three id-bearing children into a 4-slot array and hands the
 * image view and two text views to the superclass. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag under the instance lock. A rebind only clears that flag,
 * because no view here takes a bound value.
 */
package com.dz.business.theatre.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.R;

public class TheatreCompMarketSinglePageHeaderBindingImpl extends TheatreCompMarketSinglePageHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each mapped number is that view's slot in the array that mapBindings fills. Slot 0 is
        // the root, so the count passed below is the highest slot plus one (3 + 1 = 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.tvColumnTitle, 1);
        sViewsWithIds.put( R.id.tvMoreTips, 2);
        sViewsWithIds.put( R.id.ivMoreTipsIcon, 3);
    }

    // views
    @NonNull
    private final LinearLayout boundView0;

    public TheatreCompMarketSinglePageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TheatreCompMarketSinglePageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. The casts follow the superclass parameter
        // order rather than slot order, so the image view in slot 3 comes first.
        super(bindingComponent, root, 0
            , (com.dz.foundation.ui.widget.DzImageView) bindings[3]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag marks the root with this binding.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so the first pass runs executeBindings
        // and then reports no pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no expressions to evaluate, so clearing the flag is the whole rebind. Without
        // it, hasPendingBindings would keep returning true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
