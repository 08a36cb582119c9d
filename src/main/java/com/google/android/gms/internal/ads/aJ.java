package com.google.android.gms.internal.ads;

/**
 * The info of a message class, which the class answers with for method 3 of sI.a.
 */
public class aJ {
}
