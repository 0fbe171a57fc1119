/*
 * Downloads a URL's body into a file with a blocking GET, and queues text updates for TextViews on
 * a shared executor. Download errors, checked or not, escape unchanged through a generic rethrow
 * helper, so callers must catch IOException without the compiler requiring it.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@NBSInstrumented
public abstract class UrlDownloadUtils {
    /**
     * Static set backed by a ConcurrentHashMap, so it can be read and changed from several threads
     * without outside locking.
     */
    public static final Set activeUrls2 = Collections.newSetFromMap(new ConcurrentHashMap());

    public static void downloadToFile(File file, String url) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection urlConnection = null;
        try {
            // The connection goes through NBSInstrumentation.openConnection, with 8-second connect
            // and read timeouts. The call blocks, so it cannot run on the Android main thread.
            urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
            urlConnection.setConnectTimeout(8000);
            urlConnection.setReadTimeout(8000);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // Only 200 counts as success. Any other code, other 2xx codes such as 206 included,
            // ends in an IOException whose message is "HTTP" plus the code, before the file is
            // opened.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException(new StringBuffer("HTTP ").append(responseCode).toString());
            }
            input = urlConnection.getInputStream();
            // Opening the stream truncates an existing file. If the copy then fails, the partly
            // written file stays on disk, because nothing here deletes it.
            output = new FileOutputStream(file);
            byte[] data = new byte[4096];
            while (true) {
                int count = input.read(data);
                if (count == -1) {
                    break;
                }
                output.write(data, 0, count);
            }
            output.flush();
        } catch (Throwable e) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; the caught
            // Throwable itself propagates.
            throw sneakyThrow(e);
        } finally {
            // The closes run after failures too. Errors while closing are swallowed, so they
            // cannot replace the exception already in flight.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public static void postSetText(Context context, TextView textView, String text) {
        // Nothing is queued when textView is null or text is null or empty.
        if (textView != null && !TextUtils.isEmpty(text)) {
            // TextSetTask changes the text when ExecutorHolder.INSTANCE runs it, so this method
            // returns before the text changes.
            ExecutorHolder.INSTANCE.execute(new TextSetTask(context, textView, text));
        }
    }

    // Rethrows the original exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. At the
        // call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
