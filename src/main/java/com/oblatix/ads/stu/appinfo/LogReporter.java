package com.oblatix.ads.stu.appinfo;

import android.net.Uri;

import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.stu.upload.TrackUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Sends the Stars SDK's finished log files and gates its statistics on a started SDK. */
public class LogReporter {

    /** Whether the SDK has been started, so the events it sends have a context to be built in. */
    public static boolean isFromSdk() {
        return StarsCoreSdk.getInstance().getContext() != null;
    }

    /**
     * POSTs one log file to {@link CoreConstant#LOG_BASE_URL}/log with its type ("runtime" or
     * "crash") and name; a file the server took is deleted, any other stays for the next start.
     */
    public static void reportFile(File file, String type) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] content = new byte[(int) file.length()];
            int read = 0;
            while (read < content.length) {
                int n = in.read(content, read, content.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String url = Uri.parse(CoreConstant.LOG_BASE_URL + "/log").buildUpon()
                    .appendQueryParameter("type", type)
                    .appendQueryParameter("name", file.getName()).build().toString();
            if (TrackUploader.post(url, content, "text/plain")) {
                file.delete();
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
