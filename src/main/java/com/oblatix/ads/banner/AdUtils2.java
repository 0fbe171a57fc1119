package com.oblatix.ads.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.model.AdResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the Stars SDK's ad views: resources looked up by name, install intents, errors, the
 * per-slot log, the ad server's answers and the config protocol's encryption. AdUtil is the same
 * class under its other name.
 */
public class AdUtils2 {

    private static final Gson GSON = new Gson();

    /** Per slot id: whether the server asked for that slot's debug log (written to the log file). */
    public static Map<Long, Boolean> debugLogMap;
    public static ConfigBean.LogConfig logConfig;

    /** The id of the view resource {@code name}, 0 when the app has none. */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** An intent that installs a downloaded APK through the app's file provider. */
    public static Intent getInstallIntent(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void handleException(Throwable e) {
        Timber.e(e);
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** True when the answer has no ad with images to show. */
    public static boolean isAdEmpty(AdResponse response) {
        return response == null || response.ads == null || response.ads.isEmpty()
                || response.ads.get(0).material == null || response.ads.get(0).material.content == null
                || response.ads.get(0).material.content.images == null
                || response.ads.get(0).material.content.images.isEmpty();
    }

    /** The ad server's answer; throws for text that is not one. */
    public static AdResponse parseAdResponse(String json) {
        AdResponse response = GSON.fromJson(json, AdResponse.class);
        if (response == null) {
            throw new IllegalArgumentException("empty ad response");
        }
        return response;
    }

    public static ConfigBean parseConfig(String json) {
        ConfigBean config = GSON.fromJson(json, ConfigBean.class);
        if (config == null) {
            throw new IllegalArgumentException("empty config");
        }
        return config;
    }

    /** AES/ECB/PKCS5 under the MD5 of {@code secret}, as hex: the config request's body. */
    public static String encrypt(String text, String secret) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(secret), "AES"));
        return toHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The reverse of {@link #encrypt(String, String)}: the config answer's "data" when flagged encrypted. */
    public static String decrypt(String hex, String secret) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(secret), "AES"));
        return new String(cipher.doFinal(fromHex(hex)), StandardCharsets.UTF_8);
    }

    /** AES/CBC/PKCS5 under the MD5s of {@code key} and {@code iv}, as hex: the feedback body. */
    public static String encrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key), "AES"), new IvParameterSpec(md5(iv)));
        return toHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    private static boolean isDebugSlot(long slotId) {
        Map<Long, Boolean> map = debugLogMap;
        return map != null && Boolean.TRUE.equals(map.get(slotId));
    }

    private static String slotMessage(long slotId, String message, Object... args) {
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        return "slotId:" + slotId + " " + text;
    }

    /** SDK-wide log lines. */
    public static void log(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void logDebug(String message) {
        Timber.v(message);
    }

    public static void logError(Throwable e) {
        Timber.e(e);
    }

    /** A slot's log lines; they also go to the log file when the server asked for that slot's debug log. */
    public static void log(long slotId, String message, Object... args) {
        Timber.isWriteFile(isDebugSlot(slotId)).v(slotMessage(slotId, message, args));
    }

    public static void debugLog(long slotId, String message, Object... args) {
        Timber.isWriteFile(isDebugSlot(slotId)).d(slotMessage(slotId, message, args));
    }

    public static void logDebug(long slotId, String message, Object... args) {
        Timber.isWriteFile(isDebugSlot(slotId)).d(slotMessage(slotId, message, args));
    }

    public static void logInfo(long slotId, String message, Object... args) {
        Timber.isWriteFile(isDebugSlot(slotId)).i(slotMessage(slotId, message, args));
    }

    public static void logWarn(long slotId, String message, Object... args) {
        Timber.isWriteFile(isDebugSlot(slotId)).w(slotMessage(slotId, message, args));
    }

    public static void logError(long slotId, String message, Object... args) {
        Timber.isWriteFile(isDebugSlot(slotId)).e(slotMessage(slotId, message, args));
    }

    public static void logError(long slotId, Throwable e, String message) {
        Timber.isWriteFile(isDebugSlot(slotId)).e(e, slotMessage(slotId, message));
    }

    public static boolean isNotEmpty(java.util.Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /** Whether the first ad brings a landing page style with a title. */
    public static boolean hasLandingPage(AdResponse response) {
        return response != null && isNotEmpty(response.ads) && response.ads.get(0).material != null
                && response.ads.get(0).material.landingInfo != null
                && response.ads.get(0).material.landingInfo.page != null
                && response.ads.get(0).material.landingInfo.page.title != null;
    }

    /** Whether log lines also go to the SDK's log file (the host's log switch). */
    public static boolean shouldWriteLog() {
        return com.oblatix.ads.core.StarsCoreSdk.getInstance().isLogEnabled();
    }
    /** Whether the answer holds a first ad. */
    public static boolean hasAd(AdResponse response) {
        return response != null && isNotEmpty(response.ads) && response.ads.get(0) != null;
    }

    /** Whether the first ad brings a video. */
    public static boolean hasVideo(AdResponse response) {
        return hasAd(response) && response.ads.get(0).material != null && response.ads.get(0).material.content != null
                && isNotEmpty(response.ads.get(0).material.content.videos);
    }

    /** Whether the first ad brings an image. */
    public static boolean hasImage(AdResponse response) {
        return hasAd(response) && response.ads.get(0).material != null && response.ads.get(0).material.content != null
                && isNotEmpty(response.ads.get(0).material.content.images);
    }

    /** A view's place on screen and size (LEFT, TOP, WIDTH, HEIGHT in px), handed to the page that takes over its video. */
    public static android.os.Bundle getViewInfo(android.view.View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("LEFT", location[0]);
        bundle.putInt("TOP", location[1]);
        bundle.putInt("WIDTH", view.getWidth());
        bundle.putInt("HEIGHT", view.getHeight());
        return bundle;
    }

    /**
     * How far the target's centre must move along {@code key} ("LEFT" or "TOP") to lie on the
     * source's centre (a view scales about its centre).
     */
    public static float computeOffset(android.os.Bundle source, android.os.Bundle target, String key) {
        String size = "LEFT".equals(key) ? "WIDTH" : "HEIGHT";
        return (source.getInt(key) + source.getInt(size) / 2f) - (target.getInt(key) + target.getInt(size) / 2f);
    }

    /** Whether the first ad brings its own settings. */
    public static boolean hasExtraInfo(AdResponse response) {
        return hasAd(response) && response.ads.get(0).extraInfo != null;
    }

    /** Whether the first ad brings its material. */
    public static boolean hasMaterial(AdResponse response) {
        return hasAd(response) && response.ads.get(0).material != null;
    }

    /**
     * A blurred copy of {@code source} (scaled down by about {@code radius}/5 and back up);
     * {@code recycle}: the source is no longer needed.
     */
    public static android.graphics.Bitmap blurBitmap(android.graphics.Bitmap source, int radius, boolean recycle) {
        int factor = Math.max(1, radius / 5);
        android.graphics.Bitmap small = android.graphics.Bitmap.createScaledBitmap(source,
                Math.max(1, source.getWidth() / factor), Math.max(1, source.getHeight() / factor), true);
        android.graphics.Bitmap blurred = android.graphics.Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        if (recycle && blurred != source) {
            source.recycle();
        }
        return blurred;
    }
    /** The id of the layout {@code name}, 0 when the app has none. */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** The id of the style {@code name}, 0 when the app has none. */
    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /** Whether the first ad brings its tracking URLs. */
    public static boolean hasTracking(AdResponse response) {
        return hasAd(response) && response.ads.get(0).tracking != null;
    }

    /** Whether the first ad brings a price. */
    public static boolean hasPrice(AdResponse response) {
        return hasAd(response) && response.ads.get(0).ecpm > 0;
    }

    /** Whether the first ad brings a title / a description. */
    public static boolean hasTitle(AdResponse response) {
        return hasMaterial(response) && response.ads.get(0).material.content != null && response.ads.get(0).material.content.title != null;
    }

    public static boolean hasDesc(AdResponse response) {
        return hasMaterial(response) && response.ads.get(0).material.content != null && response.ads.get(0).material.content.desc != null;
    }

    /** Whether every entry is a non-empty string. */
    public static boolean isAllNotEmpty(java.util.List<String> items) {
        if (items == null) {
            return false;
        }
        for (String item : items) {
            if (android.text.TextUtils.isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSameActivity(android.app.Activity a, android.app.Activity b) {
        return a != null && a == b;
    }

    /** The activity a view's context belongs to, null when it has none. */
    public static android.app.Activity findActivity(android.view.View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void logAdError(com.oblatix.ads.core.bean.StarsAdError error, String message) {
        Timber.e(message + ": " + error.getCode() + " " + error.getMsg());
    }
}
