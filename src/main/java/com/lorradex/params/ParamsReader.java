/*
 * Unpacks a SparseArray written with ParamsBuilder's keys into plain fields. Each field is read
 * through a PluginValueSet built from that array.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.valueset.ValueSetFactory;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

@ApiLevels(values = {0, 1, 671, 3})
public class ParamsReader {

    public boolean enabled;
    public PluginValueSet extras;
    public int type;
    public String name;

    public ParamsReader(SparseArray<Object> values) {
        // On null input every field keeps its Java default: false, 0 or null.
        if (values == null) {
            return;
        }

        PluginValueSet valueSet = ValueSetFactory.from(values).build();
        enabled = valueSet.booleanValue(-999903);
        type = valueSet.intValue(-999900);
        name = valueSet.stringValue(-999901);
        // Extras are read as a nested SparseArray and wrapped in their own value set.
        extras = ValueSetFactory.from(valueSet.objectValue(-999902, SparseArray.class)).build();
    }

    public PluginValueSet getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
