package com.dhw.mja;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest, the linked resources and the first commit's R constants agree. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: the resources alone, without com.dz.hmjc.App's start
public class ResourceSetupTest {

    @Test
    public void manifestNamesTheAppAndItsLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.dhw.mja", context.getPackageName());
        assertEquals("短剧", context.getString(R.string.app_name));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.dhw.mja");
        assertEquals("com.dz.business.splash.refactor.ColdSplashActivity", launch.getComponent().getClassName());
    }

    @Test
    public void firstCommitResourceIdsPointAtTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // numeric constants of the first commit, pinned by android/stable-ids.txt
        int drawable = com.dz.platform.abtest.R$drawable.abc_ab_share_pack_mtrl_alpha;
        assertEquals("drawable/abc_ab_share_pack_mtrl_alpha", res.getResourceTypeName(drawable) + "/" + res.getResourceEntryName(drawable));
        int anim = com.bytedance.gromore.R$anim.abc_fade_in;
        assertEquals("anim/abc_fade_in", res.getResourceTypeName(anim) + "/" + res.getResourceEntryName(anim));
        // the module R's ids without a value come from the app's R
        assertEquals("rv", res.getResourceEntryName(com.dz.business.music.R.id.rv));
    }
}
