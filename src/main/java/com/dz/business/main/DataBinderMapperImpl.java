package com.dz.business.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.main.databinding.MainActivityBindingImpl;
import com.dz.business.main.databinding.MainTheatreContainerFragmentBindingImpl;
import com.dz.business.main.databinding.MainUpdateAppDialogBindingImpl;

import java.util.HashMap;

/**
 * Maps the main module's layout ids and tags to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_MAINACTIVITY = 1;
    private static final int LAYOUT_MAINTHEATRECONTAINERFRAGMENT = 2;
    private static final int LAYOUT_MAINUPDATEAPPDIALOG = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_theatre_container_fragment, LAYOUT_MAINTHEATRECONTAINERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_update_app_dialog, LAYOUT_MAINUPDATEAPPDIALOG);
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
                case LAYOUT_MAINACTIVITY: {
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                }
                case LAYOUT_MAINTHEATRECONTAINERFRAGMENT: {
                    if ("layout/main_theatre_container_fragment_0".equals(tag)) {
                        return new MainTheatreContainerFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_theatre_container_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MAINUPDATEAPPDIALOG: {
                    if ("layout/main_update_app_dialog_0".equals(tag)) {
                        return new MainUpdateAppDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_update_app_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/main_theatre_container_fragment_0", R.layout.main_theatre_container_fragment);
            sKeys.put("layout/main_update_app_dialog_0", R.layout.main_update_app_dialog);
        }
    }
}
