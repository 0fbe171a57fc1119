package com.elravo.external.download.download.downloader.impl;

import com.elravo.external.download.download.downloader.impl.data.Buffer;

import java.util.HashMap;

/**
 * One download connection. Its events reach a DownloadWorkerListener; once cancelled, the
 * listener side drops the events that are still on their way.
 */
public class DownloadWorker {

    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public interface DownloadWorkerListener {
        void onWorkerConnectionError(DownloadWorker worker, int errorCode, String errorMessage);

        void onWorkerDataWrote(DownloadWorker worker, int writtenLength);

        void onWorkerFileIOComplete(DownloadWorker worker);

        void onWorkerFileIOError(DownloadWorker worker, int errorCode, String errorMessage);

        void onWorkerFinished(DownloadWorker worker);

        void onWorkerHttpResp(DownloadWorker worker, int respCode, long contentLen, long contentRangeLen, HashMap<String, String> respHeaders);

        void onWorkerReceiveData(DownloadWorker worker, int receivedLength, Buffer buffer);

        void onWorkerRedirect(DownloadWorker worker, String url);
    }
}
