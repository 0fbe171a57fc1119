/* Stand-in: an android.support name that the served refresh-layout-kernel AAR (built against the support
 * library) links to, mapped onto its AndroidX class so that SmartRefreshLayout loads and runs. */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
