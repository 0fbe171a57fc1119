/*
 * Resolves a resource name and type to an id in the activity's own package, then returns that
 * activity's view carrying the id.
 */
package com.oblatix;

import android.content.res.Resources;
import android.view.View;

import com.oblatix.ads.open.activity.LandingDownLoadActivity;

public final class ViewFinder {
    public static View findViewByName(LandingDownLoadActivity act, Resources res, String name, String type) {
        int id = res.getIdentifier(name, type, act.getPackageName());
        return act.findViewById(id);
    }
}
