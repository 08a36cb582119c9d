package com.google.android.gms.internal.ads;

/**
 * The module that ll is made with.
 */
public class kl {
}
