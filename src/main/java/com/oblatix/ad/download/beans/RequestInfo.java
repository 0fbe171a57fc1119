/*
 * Holds one download request and carries it across process boundaries as a Parcelable. The Parcel
 * constructor rebuilds it by reading fields in the same order that writeToParcel writes them. The
 * callback field is not written, so a request rebuilt from a parcel has a null callback. Equality
 * and hashing use only url, so two requests for the same url match in sets and maps even when
 * their path, state or params differ.
 */
package com.oblatix.ad.download.beans;

import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblatix.CacheItem;
import com.oblatix.DownloadListener2;
import com.oblatix.RequestInfoCreator;

public class RequestInfo implements Parcelable {
    public static final Creator<RequestInfo> CREATOR = new RequestInfoCreator();
    public String url;//the origin url.
    public String filePath;//the destined file path.
    public String fileName; //the file name

    public DownloadListener2 callback;
    public int state;
    public Messenger replyMessenger;
    public CacheItem params;
    public boolean notifyEnabled;

    /**
     * Reads in exactly the order writeToParcel writes, so any field added, removed or reordered
     * there must change here too.
     */
    public RequestInfo(Parcel in) {
        url = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        state = in.readInt();
        replyMessenger = in.readParcelable(Messenger.class.getClassLoader());
        params = (CacheItem) in.readSerializable();
        // The flag travels as one byte, and any nonzero value reads as true.
        notifyEnabled = in.readByte() != 0;
    }

    public RequestInfo(String url) {
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestInfo request = (RequestInfo) o;

        // TextUtils.equals counts two null urls as equal, which agrees with hashCode returning 0
        // for a null url.
        return TextUtils.equals(url, request.url);
    }

    @Override
    public final int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(state);
        dest.writeParcelable(replyMessenger, flags);
        dest.writeSerializable(params);
        dest.writeByte((byte) (notifyEnabled ? 1 : 0));
    }
}
