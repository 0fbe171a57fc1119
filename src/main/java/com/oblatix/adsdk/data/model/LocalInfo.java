/*
 * Process-wide store for device and session values: hardware code and name, screen size, user and
 * session ids, network IP, ISP type, area id and location. init creates the single instance from
 * the Application. initData must then run once to open the backing store, which is MMKV in
 * multi-process mode when supported and private SharedPreferences otherwise, record the screen
 * size and load persisted values. Setters write through the shared editor and commit immediately.
 * Before initData, field setters keep only the in-memory value, and the language, location and
 * radius setters store nothing. Location getters prefer a live Location, then the privacy
 * config's, then stored values.
 */
package com.oblatix.adsdk.data.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.oblatix.adsdk.app.OblatixAdDataInstance;
import com.oblatix.adsdk.biz.manager.SdkClientManager;
import com.oblatix.adsdk.util.LogUtil;
import com.oblatix.adsdk.util.MD5Util;
import com.oblatix.adsdk.util.Utils;
import com.oblatix.oaid.DeviceID;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class LocalInfo {

    private static String TAG = "LocalInfo";

    private static final String HARD_CODE="hardwareCode";
    private static final String HARD_NAME="hardwareName";
    private static final String NET_IP="net_ip";
    private static final String ISP_TYPE="isp_type";
    public static final String LANGUAGE_TYPE = "language_type";

    /**
     * Either an MMKV instance, which implements SharedPreferences, or platform preferences; null
     * until initData.
     */
    private SharedPreferences mSharePreferences = null;
    /**
     * One editor shared by every setter, created once in initData.
     */
    private SharedPreferences.Editor mEditor = null;
    private Application mApplication = null;

    /**
     * Cached MD5 of the device GUID, persisted under HARD_CODE.
     */
    private String mHardwareCodeString = "";
    /**
     * Base64 of Build.MODEL, persisted under HARD_NAME.
     */
    private String mHardwareNameString = "";
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;

    /**
     * The user and session ids live only in memory and are never persisted.
     */
    private String userId = "";
    private String sessionId = "";
    private int mIspType = 0;
    private String mNetIP= "";

    // up area id
    private String areaId= "";

    /**
     * Set by init; getInstance returns null until then.
     */
    private static LocalInfo mLocalInfo = null;

    /**
     * Makes initData run once; it is set even when setup threw, so a failed setup is not retried.
     */
    private boolean dataInit = false;

    private LocalInfo(Application application){
        mApplication = application;
    }

    public Context getContext() {
        return mApplication;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Only the first call's Application is kept; later calls are ignored.
     */
    public static void init(Application application) {
        if (mLocalInfo == null) {
            mLocalInfo = new LocalInfo(application);
        }
    }

    public static LocalInfo getInstance() {
        return mLocalInfo;
    }

    /**
     * Encodes the model name as UTF-8 and then as Base64 without line breaks, e.g. "ABC" becomes
     * "QUJD". A null model becomes "", which encodes to "". The last line uses the platform
     * default charset only if UTF-8 is rejected.
     */
    private String getHardwareNameFromWare() {
        String name = Build.MODEL;
        if (name == null) {
            name = "";
        }
        LogUtil.debugLog(TAG, "getHardwareName:"+name);
        try {
            return Base64.encodeToString(name.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Regenerates the code when the cached value is empty or not an MD5 string, for example a
     * damaged stored value, by hashing the DeviceID GUID, and then persists it. A valid cached
     * value is returned unchanged.
     */
    public String getHardwareCode() {
        if (TextUtils.isEmpty(mHardwareCodeString) || !MD5Util.isMD5Str(mHardwareCodeString)) {
            if (TextUtils.isEmpty(mHardwareCodeString) || !MD5Util.isMD5Str(mHardwareCodeString)) {
                mHardwareCodeString = MD5Util.md5Crypto(DeviceID.getGUID(mApplication));
            }
            setHardwareCode(mHardwareCodeString);
        }
        return mHardwareCodeString;
    }
    public void setHardwareCode(String hardwareCode) {
        mHardwareCodeString = hardwareCode;
        if(mEditor != null) {
            mEditor.putString(HARD_CODE, hardwareCode);
            mEditor.commit();
        }
    }

    /**
     * Computed and persisted only when empty; any non-empty value, including one read from
     * storage, is returned as is.
     */
    public String getHardwareName() {
        if (TextUtils.isEmpty(mHardwareNameString)) {
            mHardwareNameString = getHardwareNameFromWare();
            setHardwareName(mHardwareNameString);
        }
        return mHardwareNameString;
    }


    public void setHardwareName(String hardwareName) {
        mHardwareNameString = hardwareName;
        if(mEditor != null) {
            mEditor.putString(HARD_NAME, hardwareName);
            mEditor.commit();
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String mSessionId) {
        sessionId = mSessionId;
    }

    public String getUserID() {
        return userId;
    }

    public void setUserID(String mUserID) {
        userId = mUserID;
    }

    /**
     * Starts with a slash because it is appended directly to an absolute path.
     */
    public static String getFolderName() {
        return "/OblatixAdSdk";
    }

    private static String sExternalFilePath;
    /**
     * Cached after the first non-empty result. Returns null before init or when external storage
     * is unavailable. getExternalFilesDir("..") points one level above the files directory, so the
     * path resolves to Android/data/package/OblatixAdSdk.
     */
    public static String getExternalFilePath() {
        // A null or empty cache triggers a new attempt, so a call made before init or while
        // storage is unavailable is retried on later calls.
        if (TextUtils.isEmpty(sExternalFilePath)) {
            if (mLocalInfo == null || mLocalInfo.getContext() == null) {
                return sExternalFilePath;
            }

            try {
                // path 'Android/data/package/path'
                File externalFile = mLocalInfo.getContext().getExternalFilesDir("..");
                if (externalFile != null) {
                    sExternalFilePath = externalFile.getAbsolutePath()+getFolderName();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return sExternalFilePath;
    }


    /**
     * Synchronized so concurrent callers cannot open the store twice; later calls return at once.
     */
    public synchronized void initData() {
        if (dataInit) {
            return;
        }

        try {


            // If MMKV is supported but creating it throws, the null check below falls back to
            // platform preferences under the same name.
            if ((SdkClientManager.INSTANCE.isSupportMMKV())) {
                try {
                    mSharePreferences =
                            MMKV.mmkvWithID("com.oblatix.adsdk", MMKV.MULTI_PROCESS_MODE);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (mSharePreferences == null) {
                mSharePreferences = mApplication.getSharedPreferences("com.oblatix.adsdk", Context.MODE_PRIVATE);
            }



            if (mSharePreferences != null) {
                mEditor = mSharePreferences.edit();
            }


            // screen width and height
            setScreenWidthHeight(Utils.getScreenWidth(mApplication), Utils.getScreenHeight(mApplication));

            // get preferences
            getPreferences();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataInit = true;
    }

    /**
     * The stored hardware code is read first, and getHardwareCode then validates it, regenerating
     * and persisting it if needed; the name follows the same pattern. NET_IP and ISP_TYPE are
     * taken as stored, defaulting to "" and 0.
     */
    private void getPreferences() {
        try {
            if (mSharePreferences != null) {
                mHardwareCodeString = mSharePreferences.getString(HARD_CODE, "");
                LogUtil.debugLog(TAG, "mHardwareCodeString:"+mHardwareCodeString);
                getHardwareCode();

                mHardwareNameString = mSharePreferences.getString(HARD_NAME, "");
                getHardwareName();

                mNetIP = mSharePreferences.getString(NET_IP, "");
                mIspType = mSharePreferences.getInt(ISP_TYPE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getIspType() {
        return mIspType;
    }
    public void setIspType(int ispType) {
        mIspType = ispType;
        if(mEditor != null) {
            mEditor.putInt(ISP_TYPE, ispType);
            mEditor.commit();
        }
    }

    public void setNetIP(String netIP) {
        mNetIP = netIP;
        if(mEditor != null) {
            mEditor.putString(NET_IP, netIP);
            mEditor.commit();
        }
    }

    public String getNetIP() {
        return mNetIP;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidthHeight(int width, int height) {
        mScreenHeight = height;
        mScreenWidth = width;
    }

    /**
     * Written only to storage; this class keeps no in-memory copy and has no getter for it.
     */
    public void setLanguageType(String type) {
        if(mEditor != null) {
            mEditor.putString(LANGUAGE_TYPE, type);
            mEditor.commit();
        }
    }

    /**
     * Kept in memory only; it is not persisted.
     */
    public void setAreaID(String id) {
        areaId = id;
    }

    public String getAreaID() {
        return areaId;
    }

    private static final String RADIUS = "radius";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String LOC_TIME = "loc_time";
    private Location location;

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * A Location given through setLocation wins; otherwise the privacy config's location is used,
     * which may be null.
     */
    public Location getLocation() {
        if (this.location != null) {
            return this.location;
        }
        return OblatixAdDataInstance.INSTANCE.getPrivacyConfig().getLocation();
    }

    /**
     * With no Location, this falls back to the stored value. Before initData the store is null, so
     * the resulting exception is caught and 0 is returned.
     */
    public double getLatitude() {
        try {
            Location loc = getLocation();
            if(loc != null){
                return loc.getLatitude();
            }
            return mSharePreferences.getLong(LATITUDE, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public void setLatitude(double latitude) {
        if(mEditor != null) {
            mEditor.putLong(LATITUDE, (long)latitude);
            mEditor.commit();
        }
    }

    public double getLongitude() {
        try {
            Location loc = getLocation();
            if(loc != null){
                return loc.getLongitude();
            }
            return mSharePreferences.getLong(LONGITUDE, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setLongitude(double longitude) {
        if(mEditor != null) {
            mEditor.putLong(LONGITUDE, (long)longitude);
            mEditor.commit();
        }
    }

    /**
     * A Location's time is in milliseconds since the epoch; otherwise the stored loc_time is used,
     * and 0 when there is none.
     */
    public long getLoctime() {
        try {
            Location loc = getLocation();
            if(loc != null){
                return loc.getTime();
            }
            return mSharePreferences.getLong(LOC_TIME, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setLoctime(long loctime) {
        if (mEditor != null) {
            mEditor.putLong(LOC_TIME, loctime);
            mEditor.commit();
        }
    }

    public void setRadius(double radius) {
        if (mEditor != null) {
            mEditor.putFloat(RADIUS, (float)radius);
            mEditor.commit();
        }
    }

    /**
     * Uses the Location's accuracy in metres as the radius, and otherwise the float stored by
     * setRadius.
     */
    public double getRadius() {
        try {
            Location loc = getLocation();
            if(loc != null){
                return loc.getAccuracy();
            }
            return mSharePreferences.getFloat(RADIUS, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
