// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package com.qumeng.advlib.core;

import java.util.Collections;
import java.util.Map;

/** The SDK's version registry: the classes it serves, by name, and the library version loaded. */
public class c {
    public static Map<Class, String> c() {
        return Collections.emptyMap();
    }

    /** The version of the library that is really loaded: the stand-in's own. */
    public static String e() {
        return com.qumeng.advlib.common.e.e_3;
    }
}
