package com.oblatix.ad.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.DownloadResultCreator;

/**
 * The state of one app download, handed to the Download*Task notifications.
 */
public class DownloadResult implements Parcelable {
    public static final Parcelable.Creator<DownloadResult> CREATOR = new DownloadResultCreator();

    public String packageName;
    public String fileName;
    public long totalBytes;
    public long currentBytes;

    public DownloadResult() {
    }

    public DownloadResult(Parcel parcel) {
        packageName = parcel.readString();
        fileName = parcel.readString();
        totalBytes = parcel.readLong();
        currentBytes = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(fileName);
        parcel.writeLong(totalBytes);
        parcel.writeLong(currentBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
