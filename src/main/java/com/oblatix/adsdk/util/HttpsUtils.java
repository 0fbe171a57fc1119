/*
 * Builds the SSLSocketFactory and X509TrustManager pair an HTTPS client needs, from an optional
 * client key store and optional trusted certificates. Every public getSslSocketFactory overload
 * funnels into getSslSocketFactoryBase. It prepares key managers from a BKS stream and trust
 * managers from X.509 certificate streams, then picks one X509TrustManager: the caller's if given,
 * else one built from the certificates, else the platform default. It then initialises a TLS
 * SSLContext with them. The two public static verifier fields defer to the platform's own trust
 * manager and hostname verifier.
 */
package com.oblatix.adsdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    /**
     * getSslSocketFactoryBase fills both fields from the same SSLContext setup, so the factory and
     * the manager it reports always belong together.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }


    /**
     * Returns the first X509TrustManager in array order, or null when none is present or the array
     * is empty; a null array would throw on length.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] managers) {
        TrustManager[] candidates = managers;
        int count = managers.length;
        int index = 0;

        while(index < count) {
            TrustManager manager = candidates[index];
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager)manager;
            }
            ++index;
        }
        return null;
    }

    public static X509TrustManager chooseX509TrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store; any failure yields null rather than an exception.
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            factory.init((KeyStore)null);
            return chooseTrustManager(factory.getTrustManagers());
        } catch (Exception e) {
            return null;
        }
    }

     public static HttpsUtils.SSLParams getSslSocketFactory() {
        // With no trust manager, key store or certificates, the varargs array is empty, so this
        // ends with the platform default trust manager.
        return getSslSocketFactoryBase((X509TrustManager)null, null, null);
    }

    private static HttpsUtils.SSLParams getSslSocketFactoryBase(X509TrustManager trustManager, InputStream keyStream, String password, InputStream... certificates) {
        HttpsUtils.SSLParams params = new HttpsUtils.SSLParams();

        try {
            // Key and certificate errors are caught inside the prepare helpers and become null. A
            // bad key stream therefore leads to no client key managers, and unreadable
            // certificates lead to the platform trust store.
            KeyManager[] keyManagers = prepareKeyManager(keyStream, password);
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            if (trustManager == null) {
                if (trustManagers != null) {
                    // When certificates were loaded, only those certificates are trusted, since
                    // the store behind these managers holds nothing else.
                    trustManager = chooseTrustManager(trustManagers);
                } else {
                    // fall back to the system's default trust store
                    trustManager = chooseX509TrustManager();
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager array leaves key selection to the SSLContext defaults.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, new SecureRandom());
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (NoSuchAlgorithmException e) {
            // Algorithm and init failures are rethrown as an unchecked AssertionError, so callers
            // see no checked exception.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] prepareKeyManager(InputStream keyStream, String password) {
        // Both stream and password are required, and either being null returns null. The store
        // type is fixed to BKS, so a stream in another format fails to load and also yields null.
        if (keyStream != null && password != null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                char[] passwordChars = password.toCharArray();
                keyStore.load(keyStream, passwordChars);
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore, password.toCharArray());
                return factory.getKeyManagers();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // Loading with a null stream creates an empty in-memory store of the default type,
                // which then receives one entry per certificate.
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load((InputStream)null, null);
                int alias = 0;
                InputStream[] streams = certificates;
                int count = certificates.length;

                for(int index = 0; index < count; ++index) {
                    InputStream certificate = streams[index];
                    // Aliases are the running index as strings; three certificates become "0", "1"
                    // and "2", so no entry overwrites another. Each stream is closed right after
                    // it is parsed.
                    keyStore.setCertificateEntry(Integer.toString(alias++), certificateFactory.generateCertificate(certificate));
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                // Any parse or factory error closes every stream, including ones the loop already
                // closed, and returns null so the caller falls back to the platform default.
                e.printStackTrace();
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    public static HttpsUtils.SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        // The given trust manager is used as is; when it is null, getSslSocketFactoryBase falls
        // back to the platform default, because no certificates are passed.
        return getSslSocketFactoryBase(trustManager, null, null);
    }

    public static HttpsUtils.SSLParams getSslSocketFactory(InputStream... certificates) {
        return getSslSocketFactoryBase(null, null, null, certificates);
    }

    public static HttpsUtils.SSLParams getSslSocketFactory(InputStream keyStream, String password, InputStream... certificates) {
        // Combines a BKS client key with trust limited to the given certificates; if they fail to
        // load, trust falls back to the platform default.
        return getSslSocketFactoryBase(null, keyStream, password, certificates);
    }

    public static HttpsUtils.SSLParams getSslSocketFactory(InputStream keyStream, String password, X509TrustManager trustManager) {
        // The supplied trust manager takes precedence, and since no certificates are passed none
        // are parsed.
        return getSslSocketFactoryBase(trustManager, keyStream, password);
    }

    /**
     * Looks the platform manager up again on every call and turns a missing one into a
     * CertificateException, which a trust check reports as rejection.
     */
    private static X509TrustManager requirePlatformTrustManager() throws CertificateException {
        X509TrustManager manager = chooseX509TrustManager();
        if (manager == null) {
            throw new CertificateException("No X509TrustManager available");
        }
        return manager;
    }

    /**
     * Every check is delegated to the platform default trust manager, so chains the system would
     * reject are rejected here too. getAcceptedIssuers returns an empty array rather than null
     * when no platform manager exists.
     */
    public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkClientTrusted(chain, authType);
        }
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkServerTrusted(chain, authType);
        }
        public X509Certificate[] getAcceptedIssuers() {
            X509TrustManager manager = chooseX509TrustManager();
            return manager != null ? manager.getAcceptedIssuers() : new X509Certificate[0];
        }
    };

    /**
     * The connection default verifier is read at verify time, so a later
     * HttpsURLConnection.setDefaultHostnameVerifier call takes effect here.
     */
    public static HostnameVerifier UnSafeHostnameVerifier = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
}
