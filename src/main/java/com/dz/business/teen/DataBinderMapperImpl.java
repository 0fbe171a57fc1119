package com.dz.business.teen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.teen.R;
import java.util.HashMap;

/**
 * Binding mapper for this module: maps its data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TEENMODEACTIVITY = 1;
  private static final int LAYOUT_TEENMODECOMP = 2;
  private static final int LAYOUT_TEENMODEFRAGMENT = 3;
  private static final int LAYOUT_TEENPASSWORDACTIVITY = 4;
  private static final int LAYOUT_TEENGRIEVANCERESETACTIVITY = 5;
  private static final int LAYOUT_TEENPREVENTINDULGENCEACTIVITY = 6;
  private static final int LAYOUT_TEENMODEDIALOG = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_mode_activity, LAYOUT_TEENMODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_mode_comp, LAYOUT_TEENMODECOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_mode_fragment, LAYOUT_TEENMODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_password_activity, LAYOUT_TEENPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_grievance_reset_activity, LAYOUT_TEENGRIEVANCERESETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_prevent_indulgence_activity, LAYOUT_TEENPREVENTINDULGENCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_mode_dialog, LAYOUT_TEENMODEDIALOG);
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
        case LAYOUT_TEENMODEACTIVITY: {
          if ("layout/teen_mode_activity_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenModeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_mode_activity is invalid. Received: " + tag);
        }
        case LAYOUT_TEENMODECOMP: {
          if ("layout/teen_mode_comp_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenModeCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_mode_comp is invalid. Received: " + tag);
        }
        case LAYOUT_TEENMODEFRAGMENT: {
          if ("layout/teen_mode_fragment_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenModeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_mode_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_TEENPASSWORDACTIVITY: {
          if ("layout/teen_password_activity_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_password_activity is invalid. Received: " + tag);
        }
        case LAYOUT_TEENGRIEVANCERESETACTIVITY: {
          if ("layout/teen_grievance_reset_activity_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenGrievanceResetActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_grievance_reset_activity is invalid. Received: " + tag);
        }
        case LAYOUT_TEENPREVENTINDULGENCEACTIVITY: {
          if ("layout/teen_prevent_indulgence_activity_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenPreventIndulgenceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_prevent_indulgence_activity is invalid. Received: " + tag);
        }
        case LAYOUT_TEENMODEDIALOG: {
          if ("layout/teen_mode_dialog_0".equals(tag)) {
            return new com.dz.business.teen.databinding.TeenModeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_mode_dialog is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      }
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
    return localId == 0 ? "_all" : null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/teen_mode_activity_0", R.layout.teen_mode_activity);
      sKeys.put("layout/teen_mode_comp_0", R.layout.teen_mode_comp);
      sKeys.put("layout/teen_mode_fragment_0", R.layout.teen_mode_fragment);
      sKeys.put("layout/teen_password_activity_0", R.layout.teen_password_activity);
      sKeys.put("layout/teen_grievance_reset_activity_0", R.layout.teen_grievance_reset_activity);
      sKeys.put("layout/teen_prevent_indulgence_activity_0", R.layout.teen_prevent_indulgence_activity);
      sKeys.put("layout/teen_mode_dialog_0", R.layout.teen_mode_dialog);
    }
  }
}
