/*
 * b tells whether a class has message info, and a returns its aJ.
 */
package com.google.android.gms.internal.ads;

/**
 * Gives the info of message classes.
 */
interface ZI {
    boolean b(Class cls);

    aJ a(Class cls);
}
