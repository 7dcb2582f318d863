package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.ai;

public class MobileAds {

    public static final class a {
        private ai a;

        final ai a() {
            return this.a;
        }
    }

    public static void initialize(Context context, String appId) {
        a(context, appId, null);
    }

    @Deprecated
    public static void a(Context context, String appId, a config) {
        ae.a().a(context, appId, config == null ? null : config.a(), null);
    }

}
