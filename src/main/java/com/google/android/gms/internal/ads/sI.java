/*
 * Keeps one default instance per subclass in a static map shared by all subclasses, built by
 * reflection on first request even when the constructor is private; subclasses answer numbered
 * requests through the abstract a.
 */
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of message classes.
 */
public abstract class sI {
    private static final Map<Class<?>, sI> defaults = new ConcurrentHashMap<>();

    /**
     * The class's one default instance, made on first use with its no-argument constructor.
     */
    static <T extends sI> T a(Class<T> cls) throws ReflectiveOperationException {
        sI instance = defaults.get(cls);
        if (instance == null) {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            // putIfAbsent and the re-read mean that threads racing here all return the first
            // stored instance, though each may build one.
            defaults.putIfAbsent(cls, constructor.newInstance());
            instance = defaults.get(cls);
        }
        return cls.cast(instance);
    }

    /**
     * Answers the method numbered by the first argument; for 3, the class's aJ.
     */
    protected abstract Object a(int method, Object first, Object second);
}
