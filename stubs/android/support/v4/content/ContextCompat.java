/* Stand-in: an android.support name that the served refresh-layout-kernel AAR (built against the support
 * library) links to, mapped onto its AndroidX class so that SmartRefreshLayout loads and runs. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
