/*
 * Parcelable creator that rebuilds a RequestInfo through its Parcel constructor and allocates
 * RequestInfo arrays of the requested length with every slot null.
 */
package com.oblatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.ad.download.beans.RequestInfo;

public final class RequestInfoCreator implements Parcelable.Creator<RequestInfo> {
    @Override // android.os.Parcelable.Creator
    public final RequestInfo createFromParcel(Parcel parcel) {
        return new RequestInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final RequestInfo[] newArray(int i) {
        return new RequestInfo[i];
    }
}
