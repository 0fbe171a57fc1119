package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.net.HttpURLConnection;

@NBSInstrumented
public final class FileDownloadTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final DownloadRequest2 request;

    public final ResourceConfig config;

    public FileDownloadTask(DownloadRequest2 downloadRequest2, ResourceConfig resourceConfig) {
        this.request = downloadRequest2;
        this.config = resourceConfig;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        DownloadRequest2 request = this.request;
        ResourceConfig config = this.config;
        String url = request.url;
        String baseName = ViewUtils.toBaseName(url);
        // Without a given name, the file is named baseName plus the URL's extension, ignoring any
        // query. Example: ".../img.png?v=2" becomes baseName + ".png".
        if (request.fileName == null) {
            DownloadRequest2 dest = request;
            String fileExtension = "";
            if (!StringUtils2.isEmpty(url)) {
                String substring = url;
                int indexOf = url.indexOf('?');
                if (indexOf > 0) {
                    substring = url.substring(0, indexOf);
                }
                int i = substring.lastIndexOf('.');
                fileExtension = i > 0 && i > substring.lastIndexOf('/') ? substring.substring(i) : "";
            }
            dest.fileName = baseName + fileExtension;
        }
        File file = new File(request.dir, request.fileName);
        // An existing file is reused without downloading; only its length is recorded and it is
        // handed on by type.
        if (file.exists()) {
            request.fileLength = file.length();
            String localPath = request.getLocalPath();
            if (localPath != null) {
                if ("html".equals(config.type)) {
                    MainThreadPoster.instance.post(new UnzipTask(request.getLocalPath()));
                } else {
                    ResourceCache.getInstance().put(new File(request.getLocalPath()), config.type);
                }
            }
        } else {
            // A retryCount of zero or less means no download attempt.
            for (int attempt = 0; attempt < request.retryCount; attempt++) {
                try {
                    int responseCode = HttpDownloader.download(request, url, baseName);
                    // Only 200 and 206 count as success; other codes and exceptions move on to the
                    // next attempt.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        // The download lands in baseName + ".cdf" and is renamed to the final name
                        // afterwards.
                        File tmpFile = new File(request.dir, baseName + ".cdf");
                        if (tmpFile.exists()) {
                            tmpFile.renameTo(file);
                        }
                        String localPath2 = request.getLocalPath();
                        if (localPath2 != null) {
                            // "html" resources go to UnzipTask on the main thread; other types are
                            // registered in ResourceCache.
                            if ("html".equals(config.type)) {
                                MainThreadPoster.instance.post(new UnzipTask(request.getLocalPath()));
                            } else {
                                ResourceCache.getInstance().put(new File(request.getLocalPath()), config.type);
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    SdkLogger.error("ssp_file_download", "downloadFile: ", e);
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
