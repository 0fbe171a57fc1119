package com.dz.business.personal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.R;
import android.view.View;
import android.widget.LinearLayout;
import com.dz.business.personal.ui.widget.SettingItem3;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Concrete binding for personal_message_setting_activity. It has no variables and no expressions; it maps the views by id.
 */
public class PersonalMessageSettingActivityBindingImpl extends PersonalMessageSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.layout_continuous_play, 2);
        sViewsWithIds.put(R.id.line_continuous_play, 3);
        sViewsWithIds.put(R.id.layout_vip_to_free, 4);
        sViewsWithIds.put(R.id.line_vip_to_free, 5);
        sViewsWithIds.put(R.id.layout_sign_in, 6);
        sViewsWithIds.put(R.id.line_layout_sign_in, 7);
        sViewsWithIds.put(R.id.layout_voice_switch, 8);
        sViewsWithIds.put(R.id.layout_drama_reservation, 9);
    }

    public PersonalMessageSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PersonalMessageSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DzTextView) bindings[1]
            , (SettingItem3) bindings[2]
            , (View) bindings[3]
            , (SettingItem3) bindings[4]
            , (View) bindings[5]
            , (SettingItem3) bindings[6]
            , (View) bindings[7]
            , (SettingItem3) bindings[8]
            , (SettingItem3) bindings[9]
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
