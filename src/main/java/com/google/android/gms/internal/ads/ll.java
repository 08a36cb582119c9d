/*
 * get() fetches an Hl from the wrapped WK provider, passes it to f.a with a message forbidding
 * null from a non-@Nullable @Provides method, and returns it cast to Il.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.f;

public final class ll implements MK {
    private final WK provider;

    public ll(kl module, WK provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Hl hl = (Hl) this.provider.get();
        f.a(hl, "Cannot return null from a non-@Nullable @Provides method");
        return (Il) hl;
    }
}
