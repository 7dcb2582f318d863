// Stand-in for the ads SDK, which is not rebuilt here: its null check.
package com.google.android.gms.common.internal;

public final class Preconditions {
    /** Gives the reference back, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
