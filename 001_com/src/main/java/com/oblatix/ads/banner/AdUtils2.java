package com.oblatix.ads.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.oblatix.ads.core.logging.Timber;

import java.io.File;

/** Helpers of the Stars SDK's ad views: resources looked up by name, install intents, errors. */
public class AdUtils2 {

    /** The id of the view resource {@code name}, 0 when the app has none. */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** An intent that installs a downloaded APK through the app's file provider. */
    public static Intent getInstallIntent(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void handleException(Throwable e) {
        Timber.e(e);
    }
}
