/*
 * Finds the views of the personal developer screen in one pass and hands them to the abstract
 * parent. A static map gives each view id a slot number. mapBindings walks the root and fills a
 * 64-element array, using slot 0 for the top view, and the private constructor casts each slot to
 * its field's type. The layout has no variables or expressions, so the dirty-flag methods only
 * track whether a rebind is pending, and executeBindings just clears the flag. Construction ends
 * with invalidateAll, which schedules one such empty rebind.
 */
package com.dz.business.personal.databinding;

import com.dz.business.personal.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.view.DzTitleBar;
import com.dz.business.personal.ui.widget.SettingItem2;
import com.dz.business.personal.ui.widget.SettingItem3;
import com.dz.foundation.ui.widget.DzButton;
import com.dz.foundation.ui.widget.DzLinearLayout;
import com.dz.foundation.ui.widget.DzTextView;

/**
 * Adds one private field, the top view, to the fields inherited from the parent. Every binding
 * method here is a fixed answer or a flag update, because nothing is bound.
 */
public class PersonalDeveloperActivityBindingImpl extends PersonalDeveloperActivityBinding {

    /**
     * Null, so mapBindings has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are indexes into the bindings array. Slots 1 to 63 are used and
     * slot 0 is left for the top view, which is why mapBindings is asked for 64 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A new view needs its id mapped to the next free slot (64), the 64 passed to mapBindings
        // raised to match, and a new parameter and cast in the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_app_info_title, 2);
        sViewsWithIds.put(R.id.tv_app_info, 3);
        sViewsWithIds.put(R.id.tv_push_info_title, 4);
        sViewsWithIds.put(R.id.tv_push_info, 5);
        sViewsWithIds.put(R.id.btn_copy_push_id, 6);
        sViewsWithIds.put(R.id.tv_env, 7);
        sViewsWithIds.put(R.id.tv_env_host, 8);
        sViewsWithIds.put(R.id.group_env, 9);
        sViewsWithIds.put(R.id.rdbt_net_97, 10);
        sViewsWithIds.put(R.id.rdbt_net_98, 11);
        sViewsWithIds.put(R.id.rdbt_net_yfb, 12);
        sViewsWithIds.put(R.id.rdbt_net_release, 13);
        sViewsWithIds.put(R.id.tv_ad_env, 14);
        sViewsWithIds.put(R.id.group_ad_env, 15);
        sViewsWithIds.put(R.id.rdbt_ad_test, 16);
        sViewsWithIds.put(R.id.rdbt_ad_yfb, 17);
        sViewsWithIds.put(R.id.rdbt_ad_release, 18);
        sViewsWithIds.put(R.id.item_debug, 19);
        sViewsWithIds.put(R.id.tv_debug, 20);
        sViewsWithIds.put(R.id.group_debug, 21);
        sViewsWithIds.put(R.id.rdbt_debug_on, 22);
        sViewsWithIds.put(R.id.rdbt_debug_off, 23);
        sViewsWithIds.put(R.id.item_mini_progress, 24);
        sViewsWithIds.put(R.id.tv_mini_program, 25);
        sViewsWithIds.put(R.id.group_mini_program, 26);
        sViewsWithIds.put(R.id.rdbt_mini_program_release, 27);
        sViewsWithIds.put(R.id.rdbt_mini_program_preview, 28);
        sViewsWithIds.put(R.id.rdbt_mini_program_develop, 29);
        sViewsWithIds.put(R.id.item_welfare_engine, 30);
        sViewsWithIds.put(R.id.tv_welfare_engine, 31);
        sViewsWithIds.put(R.id.group_welfare_engine, 32);
        sViewsWithIds.put(R.id.rdbt_welfare_engine_system, 33);
        sViewsWithIds.put(R.id.rdbt_welfare_engine_x5, 34);
        sViewsWithIds.put(R.id.item_welfare_load_mode, 35);
        sViewsWithIds.put(R.id.tv_welfare_load_mode, 36);
        sViewsWithIds.put(R.id.group_welfare_load_mode, 37);
        sViewsWithIds.put(R.id.rdbt_welfare_load_auto, 38);
        sViewsWithIds.put(R.id.rdbt_welfare_load_online, 39);
        sViewsWithIds.put(R.id.rdbt_welfare_load_local, 40);
        sViewsWithIds.put(R.id.rdbt_welfare_load_package, 41);
        sViewsWithIds.put(R.id.item_mini_player, 42);
        sViewsWithIds.put(R.id.tv_mini_player, 43);
        sViewsWithIds.put(R.id.group_mini_player, 44);
        sViewsWithIds.put(R.id.rdbt_mini_player_pip, 45);
        sViewsWithIds.put(R.id.rdbt_mini_player_float, 46);
        sViewsWithIds.put(R.id.item_seekbar_area_bkg, 47);
        sViewsWithIds.put(R.id.item_welfare_reuse, 48);
        sViewsWithIds.put(R.id.item_welfare_preload, 49);
        sViewsWithIds.put(R.id.item_welfare_splash, 50);
        sViewsWithIds.put(R.id.item_welfare_preheat, 51);
        sViewsWithIds.put(R.id.item_welfare_dynamic_view_bkg, 52);
        sViewsWithIds.put(R.id.ll_welfare_package_version, 53);
        sViewsWithIds.put(R.id.tv_welfare_package_version, 54);
        sViewsWithIds.put(R.id.edt_welfare_package_version, 55);
        sViewsWithIds.put(R.id.btn_update_welfare_package_version, 56);
        sViewsWithIds.put(R.id.item_logout, 57);
        sViewsWithIds.put(R.id.anr_test, 58);
        sViewsWithIds.put(R.id.crash_test, 59);
        sViewsWithIds.put(R.id.btn_log_export, 60);
        sViewsWithIds.put(R.id.btn_dns, 61);
        sViewsWithIds.put(R.id.ll_root, 62);
        sViewsWithIds.put(R.id.btn_reset, 63);
    }
    /**
     * The view from slot 0. It has no public field in the parent, and this class uses it only to
     * reset its tag.
     */
    @NonNull
    private final com.dz.foundation.ui.widget.DzLinearLayout mboundView0;

    /**
     * The slot array is computed inside the this(...) call because Java allows no statements
     * before a constructor call. The tree is walked once here, and the private constructor only
     * indexes the result.
     */
    public PersonalDeveloperActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * A slot that mapBindings left empty is stored as null, because casting null never throws. An
     * index above 63 would throw ArrayIndexOutOfBoundsException.
     */
    private PersonalDeveloperActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These are passed in the parent constructor's parameter order, not slot order. Each index
        // must match its id above. For example, anrTest is R.id.anr_test, which maps to slot 58.
        // Swapping two casts of the same type would compile but bind the wrong view. The 0 means
        // this layout has no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[58]
            , (com.dz.foundation.ui.widget.DzButton) bindings[6]
            , (android.widget.Button) bindings[61]
            , (android.widget.Button) bindings[60]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[59]
            , (android.widget.EditText) bindings[55]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[44]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[32]
            , (android.widget.RadioGroup) bindings[37]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[19]
            , (com.dz.business.personal.ui.widget.SettingItem2) bindings[57]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[42]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[24]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[47]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[52]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[30]
            , (com.dz.foundation.ui.widget.DzLinearLayout) bindings[35]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[51]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[49]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[48]
            , (com.dz.business.personal.ui.widget.SettingItem3) bindings[50]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioButton) bindings[45]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioButton) bindings[41]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[14]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[3]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[2]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[20]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[7]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[8]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[43]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[25]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[5]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[4]
            , (com.dz.business.base.view.DzTitleBar) bindings[1]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[31]
            , (com.dz.foundation.ui.widget.DzTextView) bindings[36]
            , (android.widget.TextView) bindings[54]
            );
        // Slot 0 is cast to DzLinearLayout, so the layout's top element must be that type or
        // construction fails with ClassCastException.
        this.mboundView0 = (com.dz.foundation.ui.widget.DzLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view can find this
        // instance instead of creating another.
        setRootTag(root);
        // Leaves exactly one dirty bit set and requests a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag this layout needs, under the same lock used by
     * hasPendingBindings and executeBindings. requestRebind is called after that lock is released.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, so the binding counts as pending before invalidateAll narrows
     * it to 0x1. Each method here that later reads or writes it does so inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
