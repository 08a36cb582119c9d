/*
 * Parcelable creator that rebuilds zzafd from a parcel, reading header ints up to the end position
 * from b_2.b. Field 1 becomes the string, fields 2 and 3 the two string arrays, other fields go to
 * b_2.r, and fields never seen stay null.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b_2;

public final class l1 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzafd[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.b(parcel);
        String str = null;
        String[] array1 = null;
        String[] array2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the field, so a header of 0x00080003 selects field 3.
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                str = b_2.c(parcel, readInt);
            } else if (fieldId == 2) {
                array1 = b_2.d(parcel, readInt);
            } else if (fieldId == 3) {
                array2 = b_2.d(parcel, readInt);
            } else {
                b_2.r(parcel, readInt);
            }
        }
        b_2.f(parcel, end);
        return new zzafd(str, array1, array2);
    }
}
