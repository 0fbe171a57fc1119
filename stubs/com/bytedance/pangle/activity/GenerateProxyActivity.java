/* Stand-in for the Pangle plugin framework (com.bytedance.pangle, not served by any registry): the host
 * activity that stands in for a plugin's activity. No plugin is loaded, so it is a plain activity
 * that names its plugin package. */
package com.bytedance.pangle.activity;

import android.app.Activity;

public abstract class GenerateProxyActivity extends Activity {
    public abstract String getPluginPkgName();
}
