/* Stand-in: an android.support name that the served refresh-layout-kernel AAR (built against the support
 * library) links to, mapped onto its AndroidX class so that SmartRefreshLayout loads and runs. */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
