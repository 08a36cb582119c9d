package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Reads objects written as a header and then fields. Every header is an int holding an id in its
 * low 16 bits and the length in bytes of what follows in its high 16 bits, so that an unknown
 * field can be skipped.
 */
public class b_2 {
    private static int size(int header) {
        return header >>> 16;
    }

    /**
     * Reads an object's header and returns the position where the object ends.
     */
    public static int b(Parcel parcel) {
        int header = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + size(header);
        if (end > parcel.dataSize()) {
            throw new BadParcelableException("Object length " + size(header) + " runs past the parcel at " + start);
        }
        return end;
    }

    public static String c(Parcel parcel, int header) {
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size(header));
        return value;
    }

    public static Bundle a(Parcel parcel, int header) {
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size(header));
        return value;
    }

    public static String[] d(Parcel parcel, int header) {
        int start = parcel.dataPosition();
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(start + size(header));
        return value;
    }

    /**
     * Skips the field whose header was just read.
     */
    public static void r(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(header));
    }

    public static void f(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end + " at " + parcel.dataPosition());
        }
    }
}
