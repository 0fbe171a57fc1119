/*
 * Initializes the ad SDK. init checks the caller's config, starts the core SDK and some background
 * work, then gets the app config either from the server (fetchConfig) or from a copy cached in
 * shared preferences (initFromCache, which also posts a refresh request). Both paths end in
 * parseInitConfig, which decrypts and parses the response, stores slot and log settings in static
 * fields, re-registers the activity lifecycle callbacks and sets initialized. Results reach the
 * InitCallback through runnables posted with ThreadUtils2. Success and failure reports also send a
 * statistics event with the time elapsed since startTime.
 */
package com.oblatix.ads.banner;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.api.InitCallback;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.bean.SDKInfo;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.core.bean.StarsAdsConfig;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.http.impl.IHttpClient;
import com.oblatix.ads.core.http.impl.JsonObjectResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.core.util.DeviceInfoImpl;
import com.oblatix.adsdk.util.Utils;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.helper.EventUploadTask;
import com.oblatix.ads.helper.ThreadUtils2;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsInitializer;
import com.oblatix.ads.open.util.ActivityLifecycleManager;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SdkInitializerImpl implements StarsInitializer {
    /**
     * Static flag set to true by parseInitConfig. Nothing here sets it back to false, so a later
     * failed init leaves it true.
     */
    public static boolean initialized;
    /**
     * Slot settings from the last parsed config. Null until parseInitConfig first gets past its
     * slot list.
     */
    public static List<ConfigBean.SlotConfigBean> slotConfigs;
    /**
     * Set at the start of init. Used to compute the elapsed milliseconds reported with
     * init_success and init_fail events. It belongs to the instance, while initialized and
     * slotConfigs are static.
     */
    public long startTime;

    /**
     * Lazy holder: the JVM creates instance the first time InitializerHolder is used, which gives
     * one shared initializer without explicit locking.
     */
    public static final class InitializerHolder {

        public static final SdkInitializerImpl instance = new SdkInitializerImpl();
    }


    /**
     * Turns a config response into SDK state. The response must hold a boolean encrypted and a
     * string data; when encrypted is true, data is decrypted with CoreConstant.APP_SECRET before
     * it is parsed. Any exception, such as a missing key, is reported as 10001 through
     * notifyInitFailure. Static fields assigned before the throw keep their new values.
     */
    public final void parseInitConfig(Context context, JSONObject response, InitCallback callback)  {
        try {
            boolean encrypted = response.getBoolean("encrypted");
            String returnResult = response.getString("data");
            if (encrypted) {
                returnResult = AdUtil.decrypt(returnResult, CoreConstant.APP_SECRET);
            }
            ConfigBean config = AdUtil.parseConfig(returnResult);
            // MEDIA_ID is global and is overwritten on every successful parse, whether the
            // response came from the server or from the cache.
            CoreConstant.MEDIA_ID = config.getAppConfig().getMediaId();
            slotConfigs = config.getSlotConfig();
            List tempAppList = config.getAppConfig().getAppList();
            // An empty app list leaves the earlier important list in place instead of clearing it.
            if (!tempAppList.isEmpty()) {
                Set importantList = new HashSet<>(tempAppList);
                DeviceInfoImpl.getInstance().setImportantList(importantList);
            }

            ConfigBean.LogConfig logConfig = config.getAppConfig().getLogConfig();
            // Maps each slot id to its debug-log flag. A repeated slot id keeps its first
            // position, but its value comes from the last slot with that id.
            LinkedHashMap<Long, Boolean> tempMap = new LinkedHashMap<>();
            for (ConfigBean.SlotConfigBean slotConfigBean : slotConfigs) {
                tempMap.put(slotConfigBean.getSlotId(), slotConfigBean.isDebugLog());
            }
            StarsCoreSdk.getInstance().setLogConfig(logConfig);

            // The map is replaced as a whole, not merged, so slots missing from this config lose
            // their debug-log entry.
            AdUtil.debugLogMap = tempMap;
            AdUtil.logConfig = logConfig;
            Application application = (Application) context.getApplicationContext();
            // Unregistering first stops the shared listener from being registered twice when
            // parseInitConfig runs more than once, for example on repeated init calls.
            application.unregisterActivityLifecycleCallbacks(ActivityLifecycleManager.Holder.INSTANCE);
            application.registerActivityLifecycleCallbacks(ActivityLifecycleManager.Holder.INSTANCE);


            // Set before the success callback is posted, so isInitSuccess already returns true
            // when onSuccess runs.
            initialized = true;
            AdUtil.log("sdk init success");

            // Exceptions thrown by the caller's onSuccess are caught and dropped inside the
            // runnable. They never become an init failure.
            ThreadUtils2.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    try {
                        if (null != callback) {
                            callback.onSuccess();
                        }
                    } catch (Exception ignored) {
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });


            // Elapsed time counts from startTime, which init sets. For example, init at 1000 ms
            // and this line at 1350 ms reports 350.
            StatisticsImpl.getInstance().sendBuriedData("init_success", new BuriedDataBuilder().setInitSuccess("a0", System.currentTimeMillis() - startTime));


        } catch (Exception ee) {
            Timber.e(ee, "初始化失败");
            // The message is read from a string resource that is looked up by name in the host
            // app's package.
            notifyInitFailure(new StarsAdError("10001", context.getString(context.getResources().getIdentifier("oblatix_s_init_exception", "string", context.getPackageName()))), callback);
        }

    }

    /**
     * Checks the arguments in order and stops at the first bad one. A null callback, context or
     * config gives 9912. A zero app id, an empty app secret or a null getConfig() gives 10003.
     * With a null callback the failure is still sent to statistics, but nobody is told.
     */
    @Override
    public void init(final Context context, StarsAdsConfig config, final InitCallback callback) {


        try {
            // Set before validation, so failure events also carry an elapsed time.
            startTime = System.currentTimeMillis();

            if (null == callback) {
                notifyInitFailure(new StarsAdError("9912", "callback is null"), null);

                return;
            }


            if (null == context) {
                notifyInitFailure(new StarsAdError("9912", "context is null"), callback);

                return;
            }
            if (null == config) {
                notifyInitFailure(new StarsAdError("9912", context.getString(context.getResources().getIdentifier("oblatix_s_init_config_param_error", "string", context.getPackageName()))), callback);

                return;
            }

            if (0 == config.getAppId()) {

                notifyInitFailure(new StarsAdError("10003", context.getString(context.getResources().getIdentifier("oblatix_s_init_app_id_param_error", "string", context.getPackageName()))), callback);

                return;
            }

            if (TextUtils.isEmpty(config.getAppSecret())) {

                notifyInitFailure(new StarsAdError("10003", context.getString(context.getResources().getIdentifier("oblatix_s_init_app_secret_param_error", "string", context.getPackageName()))), callback);

                return;
            }

            if (null == config.getConfig()) {
                notifyInitFailure(new StarsAdError("10003", context.getString(context.getResources().getIdentifier("oblatix_s_init_privacy_param_error", "string", context.getPackageName()))), callback);

                return;
            }


            // This version must match the sdk_version that buildConfigRequest sends; change both
            // together.
            SDKInfo sdkInfo = new SDKInfo("1.3.504", 130504);
            StarsCoreSdk.getInstance().init(context.getApplicationContext(), sdkInfo, config);
            StatisticsImpl.getInstance().sendBuriedData("init", new BuriedDataBuilder().setInit("a0"));

            // The pending-event upload starts only when a network is available. If submitting it
            // fails, the error is logged and init goes on.
            if (Utils.isNetworkAvailable(context)) {
                try {
                    SAExecutorUtils.getInstance().getTrackPool().execute(new EventUploadTask());
                } catch (Exception e) {
                    Timber.e(e);
                }
            }


            // Queued on the single-thread pool, so it runs after earlier work there and does not
            // block init.
            SAExecutorUtils.getInstance().getSingleThreadPool().execute(new CacheCleanTask(this, context));


            // fetchConfig writes this same preferences file and init_config key after a response
            // with code 0.
            SharedPreferences preferences = context.getSharedPreferences("oblatix_s_shared_prefs", Context.MODE_PRIVATE);
            String cacheConfig = preferences.getString("init_config", "");

            // Without a cached config the server is queried first; otherwise the cache is used and refreshed
            if (TextUtils.isEmpty(cacheConfig)) {
                fetchConfig(context, config, callback);
            } else {
                initFromCache(context, config, cacheConfig, callback);
            }


        } catch (Exception e) {

            // Any other unexpected exception is reported as 10001, with the exception text as the
            // message.
            notifyInitFailure(new StarsAdError("10001", e.toString()), callback);
        }
    }

    /**
     * Requests the config asynchronously. On code 0 the whole response is cached under init_config
     * before parseInitConfig runs, so the next init takes the cache path. A non-zero code is
     * passed on as the error code with the server's message. An exception while handling the
     * response gives 10001, and a transport failure gives 10002.
     */
    public final void fetchConfig(final Context context, StarsAdsConfig config, final InitCallback callback) {


        try {

            IHttpClient httpClient = HttpClientFactory.getAsyncClient();
            httpClient.addConfigHeader();
            httpClient.addHeader("clientId", String.valueOf(config.getAppId()));

            // buildConfigRequest returns an empty string when it fails, and that empty body is
            // still posted.
            String param = buildConfigRequest(config);


            // Building a URL object makes a malformed base URL throw here, and the catch below
            // reports it as 10001.
            URL url = new URL(CoreConstant.API_BASE_URL + "/sdk_config/v3/config");
            httpClient.post(url.toString(), param, new JsonObjectResponseHandler() {

                @Override
                public void onSuccess(JSONObject response) {


                    try {
                        int returnCode = response.getInt("code");

                        if (returnCode == 0) {
                            SharedPreferences preferences = context.getSharedPreferences("oblatix_s_shared_prefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // The raw response, with its encrypted flag and data, is stored so
                            // initFromCache can later pass it to parseInitConfig unchanged.
                            editor.putString("init_config", response.toString());
                            editor.apply();
                            parseInitConfig(context, response, callback);
                        } else {

                            notifyInitFailure(new StarsAdError(returnCode, response.getString("message")), callback);
                        }

                    } catch (Exception e) {
                        Timber.e(e);
                        notifyInitFailure(new StarsAdError("10001", context.getString(AdUtil.getStringId(context, "oblatix_s_init_exception"))), callback);
                    }
                }


                @Override
                public void onFailure(Throwable error) {


                    Timber.e(error);
                    notifyInitFailure(new StarsAdError("10002", context.getString(AdUtil.getStringId(context, "oblatix_s_init_network_error"))), callback);
                }
            });


        } catch (Exception e) {
            Timber.e(e, "初始化失败");
            notifyInitFailure(new StarsAdError("10001", context.getString(context.getResources().getIdentifier("oblatix_s_init_exception", "string", context.getPackageName()))), callback);
        }

    }

    /**
     * Completes init from the cached response, then posts a new config request whose result goes
     * to InitConfigHandler along with the cached string. If the cache is valid JSON but
     * parseInitConfig fails on it, that failure is reported there and the refresh is still sent.
     * Errors while sending the refresh are dropped.
     */
    public final void initFromCache(final Context context, StarsAdsConfig config, String cacheConfig, final InitCallback callback) {
        try {
            JSONObject json = new JSONObject(cacheConfig);
            parseInitConfig(context, json, callback);
        } catch (Exception e) {
            Timber.e(e, "初始化失败");
            notifyInitFailure(new StarsAdError("10001", context.getString(context.getResources().getIdentifier("oblatix_s_init_exception", "string", context.getPackageName()))), callback);
            // Returning here skips the refresh request when the cached text is not valid JSON.
            return;
        }


        try {

            IHttpClient httpClient = HttpClientFactory.getAsyncClient();

            httpClient.addConfigHeader();
            httpClient.addHeader("clientId", String.valueOf(config.getAppId()));
            String param = buildConfigRequest(config);


            URL url = new URL(CoreConstant.API_BASE_URL + "/sdk_config/v3/config");
            httpClient.post(url.toString(), param, new InitConfigHandler(this, cacheConfig, context));


        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the request JSON from the app id, SDK version, device details and app details, then
     * returns it encrypted with CoreConstant.APP_SECRET. Any exception gives an empty string.
     */
    public final String buildConfigRequest(StarsAdsConfig config) {
        try {
            JSONObject body = new JSONObject();

            body.put("app_id", config.getAppId());


            body.put("sdk_version", "1.3.504");

            body.put("os", DeviceInfoImpl.getInstance().getOs());
            body.put("os_version", DeviceInfoImpl.getInstance().getOsv());

            body.put("device_type", DeviceInfoImpl.getInstance().getDevice_type());
            body.put("device_brand", DeviceInfoImpl.getInstance().getBrand());


            // Only one device id is sent, picked by priority: oaid if non-empty (type 4), else
            // imei0 (type 2), else android_id (type 3), even when android_id is empty. For
            // example, with oaid empty and imei0 set, device_id is imei0 and device_id_type is 2.
            String imei0 = DeviceInfoImpl.getInstance().getM0r();
            String android_id = DeviceInfoImpl.getInstance().getM1r();
            String oaid = DeviceInfoImpl.getInstance().getM2r();
            if (!TextUtils.isEmpty(oaid)) {

                body.put("device_id", oaid);
                body.put("device_id_type", 4);

            } else if (!TextUtils.isEmpty(imei0)) {
                body.put("device_id", imei0);
                body.put("device_id_type", 2);
            } else {
                body.put("device_id", android_id);
                body.put("device_id_type", 3);
            }

            body.put("app_package_name", DeviceInfoImpl.getInstance().getPackageName());


            body.put("app_version", DeviceInfoImpl.getInstance().getAppVersion());


            // The request body is sent encrypted with the app secret
            return AdUtil.encrypt(body.toString(), CoreConstant.APP_SECRET);


        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Posts onFail through ThreadUtils2, skipped when callback is null, then records init_fail
     * with the elapsed time, error code and message. Exceptions in either step are swallowed, so
     * this method never throws; with a null starsAdError only the statistics step fails.
     */
    public final void notifyInitFailure(final StarsAdError starsAdError, final InitCallback callback) {

        try {
            ThreadUtils2.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    try {
                        if (null != callback) {
                            callback.onFail(starsAdError);
                        }
                    } catch (Exception ignored) {
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });


            StatisticsImpl.getInstance().sendBuriedData("init_fail", new BuriedDataBuilder().setInitFail("a0", System.currentTimeMillis() - startTime, starsAdError.getCode(), starsAdError.getMsg()));
        } catch (Exception ignored) {
        }


    }


    @Override
    public StarsAdManage getAdManager() {
        return StarsAdManagerImpl.AdManagerHolder.instance;
    }

    @Override
    public boolean isInitSuccess() {
        return initialized;
    }


}
