package com.dz.platform.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.platform.common.databinding.CommonToastDialogNewBindingImpl;

/**
 * Binding mapper of the common platform module: its one data-binding layout is
 * common_toast_dialog_new.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_TOAST_DIALOG_NEW = "layout/common_toast_dialog_new_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId != R.layout.common_toast_dialog_new) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_TOAST_DIALOG_NEW.equals(tag)) {
            return new CommonToastDialogNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_toast_dialog_new is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_TOAST_DIALOG_NEW.equals(tag) ? R.layout.common_toast_dialog_new : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
