// Stand-in for AndroidAutoSize (me.jessyan.autosize): how one page is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
