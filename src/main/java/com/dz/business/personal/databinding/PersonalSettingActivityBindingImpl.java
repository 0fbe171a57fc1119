/*
 * Binds the settings screen layout to typed view fields without any data variables. The static
 * table gives each view id a slot in the bindings array. The public constructor has mapBindings
 * fill 31 slots from the inflated tree. The private constructor casts those slots into the
 * superclass fields, tags the root and marks everything dirty. With no variables or observed
 * fields, setVariable, onFieldChange and executeBindings do no binding work. Only mDirtyFlags
 * changes state, and each read and write of it holds the lock on this.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class PersonalSettingActivityBindingImpl extends PersonalSettingActivityBinding  {

    /**
     * No included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not in this table because it holds the root DzLinearLayout. The ids take slots
        // 1 to 30, which is why 31 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.layout_clear_cache, 2);
        sViewsWithIds.put(R.id.layout_ad_recommend, 3);
        sViewsWithIds.put(R.id.layout_content_recommend, 4);
        sViewsWithIds.put(R.id.divider_short_video_auto_next, 5);
        sViewsWithIds.put(R.id.layout_short_video_auto_next, 6);
        sViewsWithIds.put(R.id.layout_download_flow, 7);
        sViewsWithIds.put(R.id.divider_theme_follow_system, 8);
        sViewsWithIds.put(R.id.layout_theme_follow_system, 9);
        sViewsWithIds.put(R.id.divider_teen, 10);
        sViewsWithIds.put(R.id.layout_use_cellalar, 11);
        sViewsWithIds.put(R.id.use_cellalar_divider, 12);
        sViewsWithIds.put(R.id.layout_teen, 13);
        sViewsWithIds.put(R.id.layout_pip_switch, 14);
        sViewsWithIds.put(R.id.divider_message, 15);
        sViewsWithIds.put(R.id.layout_message, 16);
        sViewsWithIds.put(R.id.item_speed_setting, 17);
        sViewsWithIds.put(R.id.divider_speed_setting, 18);
        sViewsWithIds.put(R.id.item_font_setting, 19);
        sViewsWithIds.put(R.id.divider_font_setting, 20);
        sViewsWithIds.put(R.id.item_privacy_setting, 21);
        sViewsWithIds.put(R.id.divider_privacy_setting, 22);
        sViewsWithIds.put(R.id.item_customer_service, 23);
        sViewsWithIds.put(R.id.divider_customer_service, 24);
        sViewsWithIds.put(R.id.layout_check_version, 25);
        sViewsWithIds.put(R.id.layout_about, 26);
        sViewsWithIds.put(R.id.item_personal_info, 27);
        sViewsWithIds.put(R.id.item_third_share_info, 28);
        sViewsWithIds.put(R.id.layout_logout, 29);
        sViewsWithIds.put(R.id.layout_login_out, 30);
    }
    // views
    @NonNull
    private final com.dz.foundation.ui.widget.DzLinearLayout mboundView0;

    public PersonalSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 31 must stay one more than the highest slot in sViewsWithIds. A new view id
        // needs both a put above and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private PersonalSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the first view passed is slot 24, divider_customer_service. The leading 0 is
        // the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[23]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[19]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[27]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[21]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[17]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[28]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[26]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[3]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[25]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[2]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[4]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[30]
            , (com.dz.business.personal.ui.widget.SettingItem2) bindings[29]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[16]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[14]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[6]
            , (com.dz.business.personal.ui.widget.SettingItem1) bindings[13]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[9]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[11]
            , (com.dz.business.base.view.DzTitleBar) bindings[1]
            , (android.view.View) bindings[12]
            );
        // Slot 0 is the root view that mapBindings placed first.
        this.mboundView0 = (com.dz.foundation.ui.widget.DzLinearLayout) bindings[0];
        // Clears the tag on the root view before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first binding pass, which for this layout only clears the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable to track separately. Any nonzero
                // value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags start at all ones when the field is set up. The constructor then sets them to
        // 1, and they stay nonzero until executeBindings runs.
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
            // Reports every id as accepted even though nothing is stored, because the layout
            // declares no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate. Zeroing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
