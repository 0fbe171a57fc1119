// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package qm.qm.qma;

import com.qumeng.advlib.core.QMConfig;

import java.util.HashMap;
import java.util.Map;

/** The SDK loader: init with a config and the host's description. */
public class h {
    public static volatile b a;

    public static boolean a(QMConfig qmConfig, b host) {
        if (qmConfig == null || qmConfig.getContext() == null || host == null) return false;
        a = host;
        return true;
    }

    /** Extra report parameters: the host's name and versions once init has run. */
    public static Map<String, String> d() {
        b host = a;
        if (host == null) return null;
        Map<String, String> extra = new HashMap<>();
        extra.put("opt_sdk_name", host.c());
        extra.put("opt_sdk_v", host.d());
        extra.put("opt_lib_v", host.a());
        return extra;
    }
}
