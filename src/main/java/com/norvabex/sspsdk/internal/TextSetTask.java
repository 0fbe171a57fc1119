package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Fetches a text from its URL (in the background) and shows it in the view on the main thread.
 * A failed fetch leaves the view as it was.
 */
public final class TextSetTask implements Runnable {
    public final Context context;
    public final TextView textView;
    public final String url;

    public TextSetTask(Context context, TextView textView, String url) {
        this.context = context;
        this.textView = textView;
        this.url = url;
    }

    @Override
    public void run() {
        File file = null;
        try {
            file = File.createTempFile("qy_text", ".txt", context.getCacheDir());
            UrlDownloadUtils.downloadToFile(file, url);
            byte[] data = new byte[(int) file.length()];
            try (InputStream input = new FileInputStream(file)) {
                int read = 0;
                while (read < data.length) {
                    read += input.read(data, read, data.length - read);
                }
            }
            file.delete();
            final String text = new String(data, "UTF-8");
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setText(text);
                }
            });
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            SdkLogger.log("ssp_sdk", "text fetch failed: " + url, e);
        }
    }
}
