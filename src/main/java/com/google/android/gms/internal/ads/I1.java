/*
 * Parcelable creator that rebuilds zzagb from a parcel, reading header ints up to the end position
 * from b_2.b. Field 1 becomes the string, field 2 the Bundle, other fields go to b_2.r, and fields
 * never seen stay null.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b_2;

public final class I1 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzagb[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.b(parcel);
        String str = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Masking keeps the low 16 bits as the field number, so a header of 0x00080002 selects
            // field 2.
            switch (65535 & readInt) {
                case 1:
                    str = b_2.c(parcel, readInt);
                    break;
                case 2:
                    bundle = b_2.a(parcel, readInt);
                    break;
                default:
                    b_2.r(parcel, readInt);
                    break;
            }
        }
        b_2.f(parcel, end);
        return new zzagb(str, bundle);
    }
}
