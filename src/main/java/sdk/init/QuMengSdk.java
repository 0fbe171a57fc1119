/*
 * Static entry point for starting an SDK: init builds a default QMConfig from a Context and passes
 * it to initWithConfig, which delegates to h.a along with an object exposing the name and version
 * values. A static block copies the versions into e when the class loads, and isReady and
 * getClassLoader read volatile static state.
 */
package sdk.init;

import android.content.Context;

import com.qumeng.advlib.common.e;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.c;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import qm.qm.qma.b;
import qm.qm.qma.h;

public class QuMengSdk {
    /**
     * Copied into e.d by the static block and also returned by the callback's d().
     */
    public static final String sdkVersion = "10.448";

    public static final String libVersion = "3.482";

    private static String realLibVersionName;

    public static final String sdkName = "qumeng";

    /**
     * isReady needs this to be non-null as well as ready to be true; volatile makes a write from
     * one thread visible to reads on others.
     */
    private static volatile ClassLoader classLoader = null;

    private static volatile boolean ready;

    private static AtomicInteger initCount = new AtomicInteger(0);

    static {
        // Runs once at class load, so e holds both version strings before init or initWithConfig
        // can execute.
        e.d = sdkVersion;
        e.e_3 = libVersion;
    }


    public static boolean init(Context context) {
        // A default config built only from the context; the boolean result is whatever
        // initWithConfig returns.
        return initWithConfig(new QMConfig.Builder().build(context));
    }

    /** Returns whether the bundled "universal_temp" asset can be opened. */
    private static boolean checkAssets(QMConfig config) {
        try {
            // Only whether open succeeds matters; any Throwable, such as a missing asset, is
            // printed and turned into false.
            config.getContext().getAssets().open("universal_temp");
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public static boolean isReady() {
        return classLoader != null && ready;
    }

    public static boolean initWithConfig(final QMConfig config) {
        // A new b is built on each call; its b() queries c.e() every time it is invoked, while
        // a(), c() and d() return the fixed constants.
        return h.a(config, new b() {
            @Override
            public String b() {
                return getRealLibVersion();
            }

            @Override
            public Map<Class, String> e() {
                return c.c();
            }

            @Override
            public String a() {
                return libVersion;
            }

            @Override
            public String c() {
                return sdkName;
            }

            @Override
            public String d() {
                return sdkVersion;
            }
        });
    }

    public static ClassLoader getClassLoader() {
        return classLoader;
    }

    public static String getRealLibVersion() {
        return c.e();
    }
}
