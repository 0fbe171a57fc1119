/*
 * Resolves data-binding layout ids and root-view tags to binding objects for the single layout in
 * this package, and lists mapper instances from other packages through collectDependencies.
 * getDataBinder first turns the resource id into a local index through layoutIndexes. A positive
 * index selects a switch case, and that case checks the root view's tag against the one expected
 * string before it builds the binding. getLayoutId does the reverse lookup, from tag to resource
 * id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All three tables
 * are static and filled in static initializers, so they are complete before any method can run.
 */
package com.dz.business.styles.style1;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.styles.style1.databinding.PersonalStyle1MenuViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as "not a layout of this mapper".
     */
    private static final int LAYOUT_PERSONALSTYLE1MENUVIEW = 1;
    public static final SparseIntArray layoutIndexes = new SparseIntArray(1);

    static {
        layoutIndexes.put(R.layout.personal_style1_menu_view, LAYOUT_PERSONALSTYLE1MENUVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 28 matches the 28 add calls below, so the list never has to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
            // Each entry is a mapper from another package, added in the order listed; nothing here
            // filters or removes duplicates.
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            result.add(new com.lanvivio.base.DataBinderMapperImpl());
            result.add(new com.dz.business.base.DataBinderMapperImpl());
            result.add(new com.dz.business.bcommon.DataBinderMapperImpl());
            result.add(new com.dz.business.bridge.DataBinderMapperImpl());
            result.add(new com.dz.business.detail.DataBinderMapperImpl());
            result.add(new com.dz.business.home.DataBinderMapperImpl());
            result.add(new com.dz.business.matisse.DataBinderMapperImpl());
            result.add(new com.dz.business.personal.DataBinderMapperImpl());
            result.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
            result.add(new com.dz.business.theatre.DataBinderMapperImpl());
            result.add(new com.dz.business.track.DataBinderMapperImpl());
            result.add(new com.dz.business.video.DataBinderMapperImpl());
            result.add(new com.dz.foundation.base.DataBinderMapperImpl());
            result.add(new com.dz.foundation.event.DataBinderMapperImpl());
            result.add(new com.dz.foundation.imageloader.DataBinderMapperImpl());
            result.add(new com.dz.foundation.network.DataBinderMapperImpl());
            result.add(new com.dz.foundation.networkEngine.DataBinderMapperImpl());
            result.add(new com.dz.foundation.router.DataBinderMapperImpl());
            result.add(new com.dz.foundation.ui.DataBinderMapperImpl());
            result.add(new com.dz.platform.abtest.DataBinderMapperImpl());
            result.add(new com.dz.platform.ad.DataBinderMapperImpl());
            result.add(new com.dz.platform.bugly.DataBinderMapperImpl());
            result.add(new com.dz.platform.common.DataBinderMapperImpl());
            result.add(new com.dz.platform.hume.base.DataBinderMapperImpl());
            result.add(new com.dz.platform.player.DataBinderMapperImpl());
            result.add(new com.dz.platform.share.base.DataBinderMapperImpl());
            result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId yields 0, skips the whole block and reaches the null return.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here; a null tag throws
            // before the switch is reached.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_PERSONALSTYLE1MENUVIEW: {
                    // The match is equals on this exact literal, so a tag with another suffix or a
                    // non-String tag throws IllegalArgumentException instead of returning null.
                    // This literal must stay the same as the key in InnerLayoutIdLookup.
                    if("layout/personal_style1_menu_view_0".equals(tag)) {
                        return new PersonalStyle1MenuViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personal_style1_menu_view is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper has no binding for the given layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below cannot fail on
        // length.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIndexes.get(layoutId);
        // Only the first view's tag is checked. There is no switch here, so even a known layout
        // with a non-null tag ends in null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check avoids unboxing a missing entry; for example,
        // "layout/personal_style1_menu_view_0" gives R.layout.personal_style1_menu_view, and any
        // other string gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = null;
        // SparseArray.get returns null for an absent key, so only id 0 produces a name, "_all".
        tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * The key includes the "_0" suffix that getDataBinder also requires, so both places must
     * change together.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/personal_style1_menu_view_0", R.layout.personal_style1_menu_view);
        }
    }
}
