package com.dz.business.splash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.splash.databinding.SplashDialogPrivacyPolicyBindingImpl;
import com.dz.business.splash.databinding.SplashDialogPrivacyPolicyHoldBindingImpl;

import java.util.HashMap;

/**
 * Maps the splash module's layout ids and tags to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_SPLASHDIALOGPRIVACYPOLICY = 1;
    private static final int LAYOUT_SPLASHDIALOGPRIVACYPOLICYHOLD = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_dialog_privacy_policy, LAYOUT_SPLASHDIALOGPRIVACYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_dialog_privacy_policy_hold, LAYOUT_SPLASHDIALOGPRIVACYPOLICYHOLD);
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
                case LAYOUT_SPLASHDIALOGPRIVACYPOLICY: {
                    if ("layout/splash_dialog_privacy_policy_0".equals(tag)) {
                        return new SplashDialogPrivacyPolicyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_dialog_privacy_policy is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHDIALOGPRIVACYPOLICYHOLD: {
                    if ("layout/splash_dialog_privacy_policy_hold_0".equals(tag)) {
                        return new SplashDialogPrivacyPolicyHoldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_dialog_privacy_policy_hold is invalid. Received: " + tag);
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
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/splash_dialog_privacy_policy_0", R.layout.splash_dialog_privacy_policy);
            sKeys.put("layout/splash_dialog_privacy_policy_hold_0", R.layout.splash_dialog_privacy_policy_hold);
        }
    }
}
