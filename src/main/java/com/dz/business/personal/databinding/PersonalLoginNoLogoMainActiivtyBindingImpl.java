package com.dz.business.personal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import com.dz.business.personal.ui.component.LoginNoLogoPanelComp;

/**
 * Concrete binding for personal_login_no_logo_main_actiivty. It has no variables and no expressions; it maps the views by id.
 */
public class PersonalLoginNoLogoMainActiivtyBindingImpl extends PersonalLoginNoLogoMainActiivtyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_border, 1);
        sViewsWithIds.put(R.id.layout_main_login, 2);
        sViewsWithIds.put(R.id.tv_reward_tips, 3);
        sViewsWithIds.put(R.id.layout_other_login, 4);
        sViewsWithIds.put(R.id.tv_protocol, 5);
        sViewsWithIds.put(R.id.layout_policy, 6);
        sViewsWithIds.put(R.id.cb_protocol, 7);
    }

    public PersonalLoginNoLogoMainActiivtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PersonalLoginNoLogoMainActiivtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LoginNoLogoPanelComp) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            );
        // Removes the inflation tag from the root before setRootTag tags it with this binding.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
