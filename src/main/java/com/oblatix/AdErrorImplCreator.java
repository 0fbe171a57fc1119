/*
 * Rebuilds an AdErrorImpl from a Parcel by reading its seven fields in a fixed order, and supplies
 * typed AdErrorImpl arrays for the Parcelable machinery.
 */
package com.oblatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;

public final class AdErrorImplCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel p) {
    // A Parcel stores no field names, so these reads must match the write order field for field;
    // inserting or reordering one misaligns every read after it.
    AdErrorImpl impl = new AdErrorImpl();
    impl.adnErrCode = p.readString();
    impl.code = p.readInt();
    impl.message = p.readString();
    impl.throwable = (Throwable)p.readSerializable();
    impl.exeTimes = p.readInt();
    impl.loadType = p.readString();
    impl.source = p.readString();
    return impl;
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdErrorImpl[size];
  }
}
