/*
 * Resolves data binding lookups for this module and points the data binding framework to the
 * mappers of the other modules it depends on. The tag, layout and tag-requirement tables are
 * static and mostly empty, so the lookups here fall through to their defaults. Both getDataBinder
 * overloads read tagRequiredLayouts and then return null. getLayoutId and convertBrIdToString
 * answer from LayoutIdMap and BrIdNames.
 */
package com.dz.business.notification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tag-to-layout-id table read by getLayoutId. It is created empty with capacity 0, so every
     * lookup misses while it stays that way.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

    }

    /**
     * A nonzero value for a layout id means that layout's root view must carry a tag.
     * SparseIntArray.get returns 0 for an absent key, and both getDataBinder overloads read 0 as
     * not required.
     */
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    public static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            // Id 0 is the data binding library's reserved id for all properties. It is the only
            // named id here.
            brIdNames.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 20 matches the twenty mappers added below. The framework also consults
        // these mappers, so layouts from those modules resolve through them and not through this
        // class.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanvivio.base.DataBinderMapperImpl());
        result.add(new com.dz.business.base.DataBinderMapperImpl());
        result.add(new com.dz.business.bridge.DataBinderMapperImpl());
        result.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
        result.add(new com.dz.business.track.DataBinderMapperImpl());
        result.add(new com.dz.foundation.base.DataBinderMapperImpl());
        result.add(new com.dz.foundation.event.DataBinderMapperImpl());
        result.add(new com.dz.foundation.imageloader.DataBinderMapperImpl());
        result.add(new com.dz.foundation.network.DataBinderMapperImpl());
        result.add(new com.dz.foundation.networkEngine.DataBinderMapperImpl());
        result.add(new com.dz.foundation.router.DataBinderMapperImpl());
        result.add(new com.dz.foundation.ui.DataBinderMapperImpl());
        result.add(new com.dz.platform.abtest.DataBinderMapperImpl());
        result.add(new com.dz.platform.ad.DataBinderMapperImpl());
        result.add(new com.dz.platform.common.DataBinderMapperImpl());
        result.add(new com.dz.platform.hume.base.DataBinderMapperImpl());
        result.add(new com.dz.platform.player.DataBinderMapperImpl());
        result.add(new com.dz.platform.push.pushbase.DataBinderMapperImpl());
        result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With an empty table the lookup gives 0, the tag check is skipped, and the method returns
        // null to mean this mapper has no binding for the layout.
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, which callers read as no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Any id without an entry gives null. For example, 0 gives "_all" and 5 gives null.
        String tmpVal = BrIdNames.brIdNames.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup. After that, only the first view's
        // tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
