/*
 * Concrete binding for personal_fragment_2, which declares no variables. A static table maps 50
 * view ids to slots 1 through 50. The public constructor has mapBindings walk the root view into a
 * 51-slot array. The private constructor then casts each slot to its field type and passes the
 * views positionally to the base constructor. A single dirty flag, guarded by this object's
 * monitor, tracks whether a rebind is pending: construction sets it and requests a rebind, and a
 * rebind only clears it again.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class PersonalFragment2BindingImpl extends PersonalFragment2Binding {
    /**
     * Null because the layout has no included sub-layouts that need their own bindings when the
     * tree is mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * top view, which is why the numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, R.id.iv_top_bkg goes to slot 1, and the private constructor casts
        // bindings[1] to ImageView and passes it as ivTopBkg.
        sparseIntArray.put(R.id.iv_top_bkg, 1);
        sViewsWithIds.put(R.id.root_layout_refresh, 2);
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.topContainer, 5);
        sViewsWithIds.put(R.id.layout_header, 6);
        sViewsWithIds.put(R.id.layout_push, 7);
        sViewsWithIds.put(R.id.iv_push, 8);
        sViewsWithIds.put(R.id.tv_push_title, 9);
        sViewsWithIds.put(R.id.tv_push_open_setting, 10);
        sViewsWithIds.put(R.id.iv_push_close_zone, 11);
        sViewsWithIds.put(R.id.iv_push_close, 12);
        sViewsWithIds.put(R.id.sv_entrances, 13);
        sViewsWithIds.put(R.id.ll_entrance, 14);
        sViewsWithIds.put(R.id.item_message, 15);
        sViewsWithIds.put(R.id.item_wallet, 16);
        sViewsWithIds.put(R.id.item_cash, 17);
        sViewsWithIds.put(R.id.item_mall, 18);
        sViewsWithIds.put(R.id.item_reservation, 19);
        sViewsWithIds.put(R.id.item_invite, 20);
        sViewsWithIds.put(R.id.item_vip_center, 21);
        sViewsWithIds.put(R.id.item_preference, 22);
        sViewsWithIds.put(R.id.item_download, 23);
        sViewsWithIds.put(R.id.item_help, 24);
        sViewsWithIds.put(R.id.item_vip_exchange, 25);
        sViewsWithIds.put(R.id.item_invitation_code, 26);
        sViewsWithIds.put(R.id.pb_entrance, 27);
        sViewsWithIds.put(R.id.shadow_entrance_start, 28);
        sViewsWithIds.put(R.id.shadow_entrance_end, 29);
        sViewsWithIds.put(R.id.banner_operation, 30);
        sViewsWithIds.put(R.id.list_container, 31);
        sViewsWithIds.put(R.id.container_bkg, 32);
        sViewsWithIds.put(R.id.tabBar, 33);
        sViewsWithIds.put(R.id.edit_view_mask, 34);
        sViewsWithIds.put(R.id.divider_edit, 35);
        sViewsWithIds.put(R.id.btn_edit_enter, 36);
        sViewsWithIds.put(R.id.group_content_tabBar, 37);
        sViewsWithIds.put(R.id.viewPager, 38);
        sViewsWithIds.put(R.id.status_bar, 39);
        sViewsWithIds.put(R.id.iv_setting, 40);
        sViewsWithIds.put(R.id.btn_theme_switch, 41);
        sViewsWithIds.put(R.id.btn_scan_qrcode, 42);
        sViewsWithIds.put(R.id.cl_collapse_header, 43);
        sViewsWithIds.put(R.id.iv_collapse_avatar, 44);
        sViewsWithIds.put(R.id.tv_collapse_name, 45);
        sViewsWithIds.put(R.id.tv_edit_title, 46);
        sViewsWithIds.put(R.id.btn_edit_exit, 47);
        sViewsWithIds.put(R.id.group_edit_title, 48);
        sViewsWithIds.put(R.id.divider_bottom, 49);
        // Slot 50 is the highest index in use, which is why the constructor asks mapBindings for
        // 51 slots. Adding an id with a higher slot means raising that count too.
        sViewsWithIds.put(R.id.layout_edit, 50);
    }

    /**
     * Starts with all bits set, so the binding counts as dirty before the constructor runs. The
     * constructor's call to invalidateAll then narrows it to bit 0, the only bit this class ever
     * uses.
     */
    private long mDirtyFlags = -1L;

    public PersonalFragment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 covers slot 0 plus the 50 id slots in sViewsWithIds. mapBindings returns the array
        // that the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private PersonalFragment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields. The casts must follow the base constructor's
        // parameter order exactly. For example, bindings[4] goes to appbar and bindings[0] goes to
        // themeRoot. A slot whose view has a different type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.dz.business.personal.ui.widget.PersonalHeaderLayout) bindings[4]
            , (com.dz.business.personal.ui.widget.OperationBanner) bindings[30]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[36]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[47]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[42]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[41]
            , (com.dz.foundation.ui.widget.DzConstraintLayout) bindings[43]
            , (android.view.View) bindings[32]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[35]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (com.dz.business.personal.ui.widget.SettingItem6) bindings[17]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[23]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[24]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[26]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[20]
            , (com.dz.business.personal.ui.widget.SettingItem6) bindings[18]
            , (com.dz.business.personal.ui.widget.SettingItem6) bindings[15]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[22]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[19]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[21]
            , (com.dz.business.personal.ui.widget.SettingItem5) bindings[25]
            , (com.dz.business.personal.ui.widget.SettingItem6) bindings[16]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[44]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[8]
            , (com.dz.foundation.ui.widget.DzView) bindings[12]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[11]
            , (com.dz.foundation.ui.widget.DzImageView) bindings[40]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[50]
            , (com.dz.business.personal.ui.component.PersonalHeaderComp) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[14]
            , (com.dz.business.base.view.HorizontalScrollProgressBar) bindings[27]
            , (com.dz.business.base.ui.refresh.DzSmartRefreshLayout) bindings[2]
            , (com.dz.foundation.ui.widget.DzView) bindings[29]
            , (com.dz.foundation.ui.widget.DzView) bindings[28]
            , (android.view.View) bindings[39]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (com.dz.foundation.ui.view.tabbar.DzTabBar) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[10]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[38]
            );
        // Clears themeRoot's view tag once the views are mapped. setRootTag then records this
        // binding on the root view so it can later be retrieved from that view.
        this.themeRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks the same monitor as hasPendingBindings and executeBindings, so the flag is never
        // read while half-updated.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The request goes to ViewDataBinding, which later runs
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flags equal 0x1, so this returns true. Once
            // executeBindings has set them to 0, it returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, and the method reports true for every variableId and value
        // it receives.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never asks for a
        // rebind.
        return false;
    }

    // No bound variables, so there is nothing to evaluate beyond clearing the dirty state.
    @Override
    public void executeBindings() {
        // Taking the same lock as invalidateAll means the reset cannot interleave with a
        // concurrent write of the flag.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
