// Stand-in for the ads SDK, which is not rebuilt here: the one SDK instance, which keeps the application id.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ae {
    private static final ae instance = new ae();
    private String applicationId;

    public static ae a() {
        return instance;
    }

    public void a(Context context, String applicationId, ai settings, Object initializationListener) {
        this.applicationId = applicationId;
    }
}
