package com.google.android.gms.internal.ads;

final class lI implements ZI {
    /**
     * A single shared instance, reached through a().
     */
    private static final lI a = new lI();

    private lI() {
    }

    @Override
    public final boolean b(Class cls) {
        return sI.class.isAssignableFrom(cls);
    }

    @Override
    public final aJ a(Class cls) {
        // Only sI and its subclasses are supported; anything else gets IllegalArgumentException.
        if (sI.class.isAssignableFrom(cls)) {
            try {
                return (aJ) sI.a(cls.asSubclass(sI.class)).a(3, null, null);
            } catch (Exception e) {
                String str = "Unable to get message info for ";
                String name = String.valueOf(cls.getName());
                // Any failure is rethrown with the class name and the original cause attached.
                throw new RuntimeException(name.length() != 0 ? str.concat(name) : new String(str), e);
            }
        }
        String str = "Unsupported message type: ";
        String name = String.valueOf(cls.getName());
        throw new IllegalArgumentException(name.length() != 0 ? str.concat(name) : new String(str));
    }

    public static lI a() {
        return a;
    }
}
