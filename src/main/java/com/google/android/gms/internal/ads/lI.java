/*
 * Singleton that reports whether a class extends sI. For such a class, it returns the aJ obtained
 * by calling a(3, null, null) on what sI.a gives for that class.
 */
package com.google.android.gms.internal.ads;

final class lI implements ZI {
    private static final lI instance = new lI();

    private lI() {
    }

    @Override
    public final boolean b(Class cls) {
        return sI.class.isAssignableFrom(cls);
    }

    @Override
    public final aJ a(Class cls) {
        if (sI.class.isAssignableFrom(cls)) {
            try {
                return (aJ) sI.a(cls.asSubclass(sI.class)).a(3, null, null);
            } catch (Exception e) {
                // Any failure in that lookup becomes a RuntimeException naming the class; a class
                // that does not extend sI gets IllegalArgumentException instead.
                throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
            }
        }
        throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
    }

    public static lI a() {
        return instance;
    }
}
