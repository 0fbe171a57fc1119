package com.dz.business.dialog;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.dialog.databinding.DialogAssistDuplicateBindingImpl;
import com.dz.business.dialog.databinding.DialogAssistFailBindingImpl;
import com.dz.business.dialog.databinding.DialogAssistSuccessBindingImpl;

/**
 * The binding mapper of the dialog module: the invite (assist) result dialogs' layouts, each a merge whose root
 * carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(component, new View[]{view}, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        String name = layoutId == R.layout.dialog_assist_success ? "dialog_assist_success"
                : layoutId == R.layout.dialog_assist_fail ? "dialog_assist_fail"
                : layoutId == R.layout.dialog_assist_duplicate ? "dialog_assist_duplicate" : null;
        if (name == null || views.length == 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.dialog_assist_success) {
            return new DialogAssistSuccessBindingImpl(component, views);
        }
        if (layoutId == R.layout.dialog_assist_fail) {
            return new DialogAssistFailBindingImpl(component, views);
        }
        return new DialogAssistDuplicateBindingImpl(component, views);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_assist_success_0".equals(tag)) return R.layout.dialog_assist_success;
        if ("layout/dialog_assist_fail_0".equals(tag)) return R.layout.dialog_assist_fail;
        if ("layout/dialog_assist_duplicate_0".equals(tag)) return R.layout.dialog_assist_duplicate;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
