/*
 * Sends collected log events to the configured log server over HTTP or HTTPS and reports the
 * outcome as an int. init and setLogServer fill the shared static state that both submit paths
 * read: the server URL, and the core whose options may carry a custom SSL socket factory. When no
 * custom factory is given, HTTPS uses a socket factory built from the platform's default X509
 * trust manager, which chooseX509TrustManager finds. Each submit returns -1 for null or empty
 * input, -2 when no server is set, -3 when any exception is thrown, or else the HTTP status code.
 */
package com.oblatix.ezvizlog;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@NBSInstrumented
class HttpHelper {
    /**
     * Twenty seconds in milliseconds, used as both the connect timeout and the read timeout of
     * every request.
     */
    private static final int TIMEOUT = 20 * 1000;

    private static Context context;

    /**
     * Set by init and read only on HTTPS connections for core.mOptions.sSLSocketFactory. If init
     * has not run, that read throws NullPointerException, which submit catches and returns as -3.
     */
    private static LogCore core;

    /**
     * Target URL for both submit methods. While it is null or empty, both return -2 without
     * opening a connection.
     */
    private static String logServer;

    //使用系统默认的证书校验
	public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {
		// Passes the check to the default X509 trust manager, and throws CertificateException when
		// none can be found.
		@Override
		public void checkClientTrusted(
				X509Certificate[] x509Certificates, String s)
				throws CertificateException {
			requireDefaultTrustManager().checkClientTrusted(x509Certificates, s);
		}

		@Override
		public void checkServerTrusted(
				X509Certificate[] x509Certificates, String s)
				throws CertificateException {
			requireDefaultTrustManager().checkServerTrusted(x509Certificates, s);
		}

		// Returns an empty array instead of null when no default trust manager is available.
		@Override
		public X509Certificate[] getAcceptedIssuers() {
			X509TrustManager trustManager = chooseX509TrustManager();
			return trustManager == null ? new X509Certificate[0] : trustManager.getAcceptedIssuers();
		}
	};

	public static HostnameVerifier UnSafeHostnameVerifier = new HostnameVerifier() {
		@Override
        public boolean verify(String s, SSLSession sslSession) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
		}
	};

	/**
	 * Turns a missing default trust manager into a CertificateException so the check methods fail
	 * rather than pass.
	 */
	private static X509TrustManager requireDefaultTrustManager() throws CertificateException {
		X509TrustManager trustManager = chooseX509TrustManager();
		if (trustManager == null) {
			throw new CertificateException("No X509TrustManager available");
		}
		return trustManager;
	}

	public static SSLSocketFactory getSslSocketFactory() {
		return getSslSocketFactory(chooseX509TrustManager());
	}

	/**
	 * Returns null if the TLS context cannot be created or set up; the exception is only logged.
	 * Passing null trust managers to init makes JSSE fall back to its installed default trust
	 * managers.
	 */
	public static SSLSocketFactory getSslSocketFactory(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //未传入信任管理器时使用系统默认的证书校验
            sslContext.init(null, x509TrustManager == null ? null : new TrustManager[]{x509TrustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            LogHelper.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns the first X509TrustManager in array order, or null when the array holds none.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers){
            if (trustManager instanceof X509TrustManager){
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trust store. Any
     * exception is swallowed and gives null, so callers must handle null.
     */
    public static X509TrustManager chooseX509TrustManager(){
        try {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance("X509");
            factory.init((KeyStore) null);
            TrustManager[] trustManager = factory.getTrustManagers();
            return chooseTrustManager(trustManager);
        } catch (Exception e) {
        }
        return null;
    }

    private static String getLogApi(){
        return logServer;
    }

    public static void init(Context ctx, LogCore core1){
        context = ctx;
        core = core1;
    }

    public static void setLogServer(String logServer){
        HttpHelper.logServer = logServer;
    }

    public static int submit(List<String> events){
        return submit(events, null);
    }

	public static int submit(List<String> events, String systemName) {
		if(events == null || events.size() == 0) {
			return -1;
		}

		LogHelper.d(systemName + " http submit > size " + events.size());

		BufferedOutputStream out = null;
		HttpURLConnection conn = null;
		int resultCode = 0;

		try {
			String api = getLogApi();
			if(TextUtils.isEmpty(api)){
				return -2;
			}
			if(!TextUtils.isEmpty(systemName)){
				if(api.contains("?")){
					api += "&systemName=" + systemName;
				}else{
					api += "?systemName=" + systemName;
				}
			}
			URL logUrl = new URL(api);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(logUrl.openConnection());
			conn.setUseCaches(false);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);

            if(conn instanceof HttpsURLConnection){
                SSLSocketFactory sSLSocketFactory = core.mOptions.sSLSocketFactory;
                ((HttpsURLConnection)conn).setSSLSocketFactory(sSLSocketFactory == null ? getSslSocketFactory() : sSLSocketFactory);
            }

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

            //条数较多时以gzip压缩上传
            boolean gzip = events.size() > 10;
            if(gzip){
                conn.setRequestProperty("Content-Type", "multipart/form-data");
                conn.setRequestProperty("Content-Encoding", "gzip");
                conn.setRequestProperty("Accept-Encoding", "gzip");
                out = new BufferedOutputStream(new GZIPOutputStream(conn.getOutputStream()));
            }else{
                conn.setRequestProperty("Content-Type", "application/json");
                out = new BufferedOutputStream(conn.getOutputStream());
            }

			out.write('[');

			Iterator<String> iterator = events.iterator();
			int index = 0;
			int count = 0;
			while(iterator.hasNext()) {
				String event = iterator.next();
				if(index > 0) {
					out.write(',');
				}
                // getBytes uses the platform default charset, not the UTF-8 named in the Charset
                // header.
                out.write(event.getBytes());
                count++;
                ++index;

                LogHelper.d((gzip ? "http submit gz > " : "http submit > ") + count + " " + event);
			}
			out.write(']');
			out.flush();
			// Closing the stream here finishes the gzip trailer before the response is read.
			// Nulling out then stops the finally block from closing it a second time.
			out.close();
			out = null;

			resultCode = conn.getResponseCode();
			LogHelper.d(systemName + " http result code > " + resultCode);

		} catch (Exception e) {
			resultCode = -3;
			LogHelper.w(e);
		} finally {
			if(out != null){
				try {
					out.close();
				} catch (IOException e) {
					LogHelper.w(e);
				}
			}
			if(conn != null){
				try {
					// The response stream is opened only so it can be closed. For error statuses,
					// getInputStream throws IOException, which is logged and does not change the
					// result code.
					InputStream input = conn.getInputStream();
					if(input != null){
						input.close();
					}
				} catch (IOException e) {
					LogHelper.w(e);
				}
				conn.disconnect();
			}
		}
		return resultCode;
	}

    /**
     * Same request flow as the list version, but it posts data exactly as given, always as
     * uncompressed application/json. systemName is only logged and is not added to the URL.
     */
    public static int submit(String data, String systemName) {
        if(data == null) {
            return -1;
        }

        LogHelper.d("http submit > systemName " + systemName);

        BufferedOutputStream out = null;
        HttpURLConnection conn = null;
        int resultCode = 0;

        try {
            String api = getLogApi();
            if(TextUtils.isEmpty(api)){
                return -2;
            }
            URL logUrl = new URL(api);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(logUrl.openConnection());
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);

            if(conn instanceof HttpsURLConnection){
                SSLSocketFactory sSLSocketFactory = core.mOptions.sSLSocketFactory;
                ((HttpsURLConnection)conn).setSSLSocketFactory(sSLSocketFactory == null ? getSslSocketFactory() : sSLSocketFactory);
            }

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json");

            out = new BufferedOutputStream(conn.getOutputStream());
            out.write(data.getBytes());
            out.flush();
            out.close();
            out = null;

            resultCode = conn.getResponseCode();
            LogHelper.d(systemName + " http result code > " + resultCode);

        } catch (Exception e) {
            resultCode = -3;
            LogHelper.w(e);
        } finally {
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    LogHelper.w(e);
                }
            }
            if(conn != null){
                try {
                    InputStream input = conn.getInputStream();
                    if(input != null){
                        input.close();
                    }
                } catch (IOException e) {
                    LogHelper.w(e);
                }
                conn.disconnect();
            }
        }
        return resultCode;
    }
}
