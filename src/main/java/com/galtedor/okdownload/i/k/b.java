package com.galtedor.okdownload.i.k;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;
import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.file.MultiPointOutputStream;
import com.liulishuo.okdownload.core.interceptor.Interceptor;

import java.io.IOException;

import java.io.InputStream;

/**
 * One fetch step: reads at most one buffer from the input, passes the bytes to the sink under this
 * block index and adds the count to the chain. The buffer size comes from task.getReadBufferSize() once, at
 * construction.
 */
public class b implements Interceptor.Fetch {
    private final byte[] b;
    private final int d;
    private final CallbackDispatcher f;
    private final DownloadTask e_3;
    private final InputStream a;
    private final MultiPointOutputStream c_3;

    public b(int blockIndex, @NonNull InputStream input, @NonNull MultiPointOutputStream sink, DownloadTask task) {
        this.d = blockIndex;
        this.a = input;
        this.b = new byte[task.getReadBufferSize()];
        this.c_3 = sink;
        this.e_3 = task;
        this.f = OkDownload.with().callbackDispatcher();
    }

    @Override
    public long interceptFetch(DownloadChain chain) throws IOException {
        try {
            if (chain.getCache().isInterrupt()) {
                throw InterruptException.SIGNAL;
            }
            OkDownload.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
            int read = this.a.read(this.b);
            // At end of stream -1 is returned, and nothing is written or counted.
            if (read == -1) {
                return read;
            }
            this.c_3.write(this.d, this.b, read);
            long fetched = read;
            chain.increaseCallbackBytes(fetched);
            if (this.f.isFetchProcessMoment(this.e_3)) {
                chain.flushNoCallbackIncreaseBytes();
            }
            return fetched;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
