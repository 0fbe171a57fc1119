package com.oblatix.ads.core.http.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Writes the answer's body to a file. The body goes to a ".tmp" file beside it first and replaces
 * the file only when complete, so a broken download never leaves a partial file under the name.
 */
public abstract class FileResponseHandler extends ResponseHandler {

    public final File file;
    public final boolean overwrite;
    public final int minLength;

    /**
     * @param overwrite an existing file is replaced (otherwise it is kept and reported at once)
     * @param minLength a body shorter than this many bytes is a failure (0: any length)
     */
    public FileResponseHandler(File file, boolean overwrite, int minLength) {
        this.file = file;
        this.overwrite = overwrite;
        this.minLength = minLength;
    }

    public abstract void onSuccess(File file);

    public void onFailure(Throwable error, File file) {
    }

    @Override
    public void processResponse(HttpURLConnection connection) throws IOException {
        if (!overwrite && file.exists() && file.length() > 0) {
            deliver(() -> onSuccess(file));
            return;
        }
        checkStatus(connection);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        long written = 0;
        try (InputStream in = openBody(connection); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
            }
        }
        if (written < minLength || (file.exists() && !file.delete()) || !tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("download incomplete: " + file);
        }
        deliver(() -> onSuccess(file));
    }

    @Override
    public void sendFailureMessage(final Throwable error) {
        deliver(() -> onFailure(error, file));
    }
}
