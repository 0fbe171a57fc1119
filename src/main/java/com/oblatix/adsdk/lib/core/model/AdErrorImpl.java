package com.oblatix.adsdk.lib.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.AdErrorImplCreator;
import com.oblatix.adsdk.lib.model.AdError;

/**
 * The Ptg SDK's error: code and message, the network error code of the ad source (adnErrCode),
 * the cause, how often the load ran, the load type and the project the error came from. It
 * crosses processes as a Parcelable (AdErrorImplCreator reads the fields back in this order).
 */
public class AdErrorImpl implements AdError, Parcelable {
    public static final Parcelable.Creator CREATOR = new AdErrorImplCreator();

    public String adnErrCode;
    public int code;
    public String message;
    public Throwable throwable;
    public int exeTimes;
    public String loadType;
    public String source;

    public AdErrorImpl() {
    }

    public AdErrorImpl(int code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adnErrCode);
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeSerializable(throwable);
        dest.writeInt(exeTimes);
        dest.writeString(loadType);
        dest.writeString(source);
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
