/*
 * Reading follows a fixed order. b reads the object header and gives the end position. The caller
 * then reads each field header itself and passes it to c, a, d or r according to the id. Last, f
 * confirms that reading stopped exactly at that end.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import java.util.function.Function;

/**
 * Reads objects written as a header and then fields. Every header is an int holding an id in its
 * low 16 bits and the length in bytes of what follows in its high 16 bits, so that an unknown
 * field can be skipped.
 */
public class b_2 {
    private static int size(int header) {
        // The unsigned shift keeps large lengths positive; header (5 << 16) | 1 has length 5 and
        // id 1.
        return header >>> 16;
    }

    /**
     * Reads an object's header and returns the position where the object ends.
     */
    public static int b(Parcel parcel) {
        int header = parcel.readInt();
        int start = parcel.dataPosition();
        int end = start + size(header);
        // Only a length running past the data is caught here; a length that is too short is left
        // for f.
        if (end > parcel.dataSize()) {
            throw new BadParcelableException("Object length " + size(header) + " runs past the parcel at " + start);
        }
        return end;
    }

    /**
     * Reads a field's value with the reader, then stands at the field's end.
     */
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int start = parcel.dataPosition();
        T value = reader.apply(parcel);
        // Moving by the header's length, rather than to where the reader stopped, keeps the next
        // header in reach however many bytes the reader used.
        parcel.setDataPosition(start + size(header));
        return value;
    }

    public static String c(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static Bundle a(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readBundle);
    }

    public static String[] d(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createStringArray);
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
