package com.dz.business.detail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.detail.databinding.DetailActivityNewPlayDetailBindingImpl;
import com.dz.business.detail.databinding.DetailCompAdUnlockedDialogBindingImpl;
import com.dz.business.detail.databinding.DetailCompLookAgainDialogBindingImpl;
import com.dz.business.detail.databinding.DetailDramaListDialogCompBindingImpl;
import com.dz.business.detail.databinding.DetailIaaUnlockRetainDialogCompBindingImpl;
import com.dz.business.detail.databinding.DetailIaaVipRetentionDialogCompBindingImpl;
import com.dz.business.detail.databinding.DetailLayerFunctionBindingImpl;
import com.dz.business.detail.databinding.DetailLayerInfoBindingImpl;
import com.dz.business.detail.databinding.DetailLayerPreviewUnlockBindingImpl;
import com.dz.business.detail.databinding.DetailVideoMenuDialogCompBindingImpl;
import com.dz.business.detail.databinding.DetailVideoScoreDialogCompBindingImpl;
import com.dz.business.detail.databinding.DetailVipTipsCompBindingImpl;

import java.util.HashMap;

/**
 * Maps the detail module's layout ids and tags ("layout/<name>_0") to its binding classes. A detail
 * layout with its binding is added here when it enters the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_DETAILCOMPLOOKAGAINDIALOG = 1;
    private static final int LAYOUT_DETAILIAAUNLOCKRETAINDIALOGCOMP = 2;
    private static final int LAYOUT_DETAILIAAVIPRETENTIONDIALOGCOMP = 3;
    private static final int LAYOUT_DETAILCOMPADUNLOCKEDDIALOG = 4;
    private static final int LAYOUT_DETAILACTIVITYNEWPLAYDETAIL = 5;
    private static final int LAYOUT_DETAILVIDEOMENUDIALOGCOMP = 6;
    private static final int LAYOUT_DETAILDRAMALISTDIALOGCOMP = 7;
    private static final int LAYOUT_DETAILLAYERINFO = 8;
    private static final int LAYOUT_DETAILLAYERPREVIEWUNLOCK = 9;
    private static final int LAYOUT_DETAILVIPTIPSCOMP = 10;
    private static final int LAYOUT_DETAILLAYERFUNCTION = 11;
    private static final int LAYOUT_DETAILVIDEOSCOREDIALOGCOMP = 12;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comp_look_again_dialog, LAYOUT_DETAILCOMPLOOKAGAINDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_iaa_unlock_retain_dialog_comp, LAYOUT_DETAILIAAUNLOCKRETAINDIALOGCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_iaa_vip_retention_dialog_comp, LAYOUT_DETAILIAAVIPRETENTIONDIALOGCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comp_ad_unlocked_dialog, LAYOUT_DETAILCOMPADUNLOCKEDDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_activity_new_play_detail, LAYOUT_DETAILACTIVITYNEWPLAYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_video_menu_dialog_comp, LAYOUT_DETAILVIDEOMENUDIALOGCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_drama_list_dialog_comp, LAYOUT_DETAILDRAMALISTDIALOGCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_layer_info, LAYOUT_DETAILLAYERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_layer_preview_unlock, LAYOUT_DETAILLAYERPREVIEWUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_vip_tips_comp, LAYOUT_DETAILVIPTIPSCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_layer_function, LAYOUT_DETAILLAYERFUNCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_video_score_dialog_comp, LAYOUT_DETAILVIDEOSCOREDIALOGCOMP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DETAILCOMPLOOKAGAINDIALOG: {
                    if ("layout/detail_comp_look_again_dialog_0".equals(tag)) {
                        return new DetailCompLookAgainDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_comp_look_again_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILIAAUNLOCKRETAINDIALOGCOMP: {
                    if ("layout/detail_iaa_unlock_retain_dialog_comp_0".equals(tag)) {
                        return new DetailIaaUnlockRetainDialogCompBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_iaa_unlock_retain_dialog_comp is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILIAAVIPRETENTIONDIALOGCOMP: {
                    if ("layout/detail_iaa_vip_retention_dialog_comp_0".equals(tag)) {
                        return new DetailIaaVipRetentionDialogCompBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_iaa_vip_retention_dialog_comp is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILCOMPADUNLOCKEDDIALOG: {
                    if ("layout/detail_comp_ad_unlocked_dialog_0".equals(tag)) {
                        return new DetailCompAdUnlockedDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_comp_ad_unlocked_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILACTIVITYNEWPLAYDETAIL: {
                    if ("layout/detail_activity_new_play_detail_0".equals(tag)) {
                        return new DetailActivityNewPlayDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_activity_new_play_detail is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILVIDEOMENUDIALOGCOMP: {
                    if ("layout/detail_video_menu_dialog_comp_0".equals(tag)) {
                        return new DetailVideoMenuDialogCompBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_video_menu_dialog_comp is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILDRAMALISTDIALOGCOMP: {
                    if ("layout/detail_drama_list_dialog_comp_0".equals(tag)) {
                        return new DetailDramaListDialogCompBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_drama_list_dialog_comp is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILVIPTIPSCOMP: {
                    if ("layout/detail_vip_tips_comp_0".equals(tag)) {
                        return new DetailVipTipsCompBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_vip_tips_comp is invalid. Received: " + tag);
                }
                case LAYOUT_DETAILVIDEOSCOREDIALOGCOMP: {
                    if ("layout/detail_video_score_dialog_comp_0".equals(tag)) {
                        return new DetailVideoScoreDialogCompBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_video_score_dialog_comp is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_DETAILLAYERINFO) {
            final Object tag = views[0].getTag();
            if ("layout/detail_layer_info_0".equals(tag)) {
                return new DetailLayerInfoBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for detail_layer_info is invalid. Received: " + tag);
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_DETAILLAYERPREVIEWUNLOCK) {
            final Object tag = views[0].getTag();
            if ("layout/detail_layer_preview_unlock_0".equals(tag)) {
                return new DetailLayerPreviewUnlockBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for detail_layer_preview_unlock is invalid. Received: " + tag);
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_DETAILLAYERFUNCTION) {
            final Object tag = views[0].getTag();
            if ("layout/detail_layer_function_0".equals(tag)) {
                return new DetailLayerFunctionBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for detail_layer_function is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/detail_comp_look_again_dialog_0", R.layout.detail_comp_look_again_dialog);
            sKeys.put("layout/detail_iaa_unlock_retain_dialog_comp_0", R.layout.detail_iaa_unlock_retain_dialog_comp);
            sKeys.put("layout/detail_iaa_vip_retention_dialog_comp_0", R.layout.detail_iaa_vip_retention_dialog_comp);
            sKeys.put("layout/detail_comp_ad_unlocked_dialog_0", R.layout.detail_comp_ad_unlocked_dialog);
            sKeys.put("layout/detail_activity_new_play_detail_0", R.layout.detail_activity_new_play_detail);
            sKeys.put("layout/detail_video_menu_dialog_comp_0", R.layout.detail_video_menu_dialog_comp);
            sKeys.put("layout/detail_drama_list_dialog_comp_0", R.layout.detail_drama_list_dialog_comp);
            sKeys.put("layout/detail_layer_info_0", R.layout.detail_layer_info);
            sKeys.put("layout/detail_layer_preview_unlock_0", R.layout.detail_layer_preview_unlock);
            sKeys.put("layout/detail_vip_tips_comp_0", R.layout.detail_vip_tips_comp);
            sKeys.put("layout/detail_layer_function_0", R.layout.detail_layer_function);
            sKeys.put("layout/detail_video_score_dialog_comp_0", R.layout.detail_video_score_dialog_comp);
        }
    }
}
