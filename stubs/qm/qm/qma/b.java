// Stand-in for the QuMeng ad SDK (com.qumeng.advlib), which no registry serves: the members the app calls, answering no fill.
package qm.qm.qma;

import java.util.Map;

/** What the host tells the SDK loader about itself: versions, name and its class map. */
public abstract class b {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Map<Class, String> e();
}
