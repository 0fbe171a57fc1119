/*
 * Copies a code file bundled in the app's assets into private storage, opens it with a
 * DexClassLoader and creates the implementation factory class from it by reflection. init must run
 * first because it sets the target directory. The copy and load run on one background thread, and
 * the result is posted to the callback on the main thread. Once the factory exists, the accessor
 * methods delegate to it; until then they return null. loadImpl and getFactory are synchronized on
 * the instance, so a reload and a factory lookup cannot interleave.
 */
package com.sigmob.windad.inner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.czhj.sdk.logger.SigmobLog;
import com.sigmob.sdk.api.IActivityDelegate;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.api.IWindAds;
import com.sigmob.windad.api.natives.IWindNativeAd;
import com.sigmob.windad.api.newInterstitial.IWindNewInterstitialAd;
import com.sigmob.windad.api.reward.IWindRewardAd;
import com.sigmob.windad.api.splash.IWindSplashAd;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SigmobLoader {
    private static final String FACTORY_CLASS_NAME = "com.sigmob.windad.internal.SigmobImplFactory";

    private DexClassLoader implClassLoader;
    private IImplFactory factory;
    private File implDir;

    /**
     * Callbacks are delivered on the main thread. The single-thread executor makes load attempts
     * run one after another, never at the same time.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SigmobLoader() {
    }

    /**
     * The token is ignored, and the singleton itself is built with null.
     */
    public SigmobLoader(ConstructorToken token) {
        this();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization runs only once, even across threads.
     */
    public static final class SingletonHolder {
        private static final SigmobLoader INSTANCE = new SigmobLoader(null);

        private SingletonHolder() {
        }

        public static SigmobLoader getInstance2(){
            return SingletonHolder.INSTANCE;
        }
    }

    public static SigmobLoader getInstance() {
        return SingletonHolder.getInstance2();
    }

    public interface LoadCallback {
        void onSuccess();

        void onFail(String error);
    }

    public void init(Context context, LoadCallback callback) {
        // The directory becomes files/windad/impl, and the copied file inside it is also named
        // impl.
        File windadDir = new File(context.getFilesDir(), "windad");
        implDir = new File(windadDir, "impl");
        loadAssetsImpl(context, callback);
    }

    public void loadAssetsImpl(Context context, final LoadCallback callback) {
        // A null callback is allowed; the result is then simply not reported.
        executor.execute(() -> {
            final boolean loadSuccess = loadAssetsImplSync(context);
            mainHandler.post(() -> {
                if (loadSuccess) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("load assets impl failed");
                    }
                }
            });
        });
    }

    public synchronized boolean loadImpl(File implFile) {
        // Null, missing or empty files are rejected before the current loader and factory are
        // touched, so a bad path leaves the previous state in place.
        if (implFile == null || !implFile.exists() || implFile.length() == 0) {
            return false;
        }
        // getFactory only builds a factory when the field is null, so clearing both fields forces
        // the factory to come from the new loader. After a failed load, no loader or factory
        // remains.
        implClassLoader = null;
        factory = null;

        // Optimized output goes to an "opt" directory next to the file.
        File optimizedDir = new File(implFile.getParentFile(), "opt");
        if (!optimizedDir.exists())
            optimizedDir.mkdirs();

        try {
            // The file is marked read-only before the class loader opens it. loadAssetsImplSync
            // makes it writable again before the next overwrite.
            implFile.setReadOnly();
            // Using this class's own loader as the parent makes IImplFactory resolve to the same
            // type on both sides, so the cast in getFactory can succeed. No native library path is
            // given.
            implClassLoader = new DexClassLoader(
                    implFile.getAbsolutePath(),
                    optimizedDir.getAbsolutePath(),
                    null,
                    this.getClass().getClassLoader()
            );

            // Success is judged only by whether a factory got built, because getFactory swallows
            // its own errors and leaves the field null.
            getFactory();
            return factory != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean loadAssetsImplSync(Context context) {
        // If init was never called, implDir is null and loading fails straight away.
        if (implDir == null) return false;
        if (!implDir.exists()) implDir.mkdirs();
        File implFile = new File(implDir, "impl");
        // A previous load left the file read-only. Without this, opening the output stream would
        // throw and the attempt would return false.
        if (implFile.exists()) implFile.setWritable(true);

        // try-with-resources closes both streams. The copy runs in 8 KB chunks until read returns
        // -1, and the data is flushed before loadImpl reads the file.
        try (InputStream in = context.getAssets().open("windad/impl");
             FileOutputStream out = new FileOutputStream(implFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
            return loadImpl(implFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the factory lazily. Catching Throwable also covers a missing class, linkage errors
     * and a failed cast; in every such case the error is logged and the method returns null.
     */
    private synchronized IImplFactory getFactory() {
        if (factory == null) {
            try {
                if (implClassLoader != null) {
                    Class<?> clazz = implClassLoader.loadClass(FACTORY_CLASS_NAME);
                    Constructor<?> constructor = clazz.getConstructor();
                    factory = (IImplFactory) constructor.newInstance();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                SigmobLog.e("getFactory error: "+t.getMessage());
            }
        }
        return factory;
    }

    /**
     * This and each accessor below return null when no factory is loaded, so callers must check
     * the result.
     */
    public IWindNewInterstitialAd getInterstitialAd(WindNewInterstitialAdRequest adRequest, WindNewInterstitialAdListener listener) {
        IImplFactory factory = getFactory();
        return factory != null ? factory.createInterstitialAd(adRequest, listener) : null;
    }

    public IWindSplashAd getSplashAd(WindSplashAdRequest adRequest, WindSplashADListener listener) {
        IImplFactory factory = getFactory();
        return factory != null ? factory.createSplashAd(adRequest, listener) : null;
    }

    public IWindRewardAd getRewardAd(WindRewardAdRequest adRequest, WindRewardVideoAdListener listener) {
        IImplFactory factory = getFactory();
        return factory != null ? factory.createRewardAd(adRequest, listener) : null;
    }

    public IWindNativeAd getNativeAd(WindNativeAdRequest adRequest, WindNativeUnifiedAd.WindNativeAdLoadListener listener) {
        IImplFactory factory = getFactory();
        return factory != null ? factory.createNativeAd(adRequest, listener) : null;
    }

    public IActivityDelegate createActivityDelegate() {
        IImplFactory factory = getFactory();
        return factory != null ? factory.createActivityDelegate() : null;
    }

    public IWindAds getWindAds() {
        IImplFactory factory = getFactory();
        return factory != null ? factory.getWindAds() : null;
    }

    /**
     * The "i" method is not part of IImplFactory, so it is found by name through reflection. Any
     * failure, including a missing method, is silently ignored.
     */
    public void i(String msg) {
        try {
            IImplFactory factory = getFactory();
            if (factory != null){
                factory.getClass().getMethod("i", String.class).invoke(factory, msg);
            }
        } catch (Throwable ignore) {

        }
    }
}
