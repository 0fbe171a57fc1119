/*
 * Parcelable creator that rebuilds a DownloadResult through its Parcel constructor; newArray
 * returns an array of the given size with every slot null.
 */
package com.oblatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.ad.download.DownloadResult;

public final class DownloadResultCreator implements Parcelable.Creator<DownloadResult> {
    @Override
    public final DownloadResult createFromParcel(Parcel parcel) {
        return new DownloadResult(parcel);
    }

    @Override
    public final DownloadResult[] newArray(int size) {
        return new DownloadResult[size];
    }
}
