/*
 * Static entry points that pass the context, the app id and the optional Settings' inner value to
 * ae.a().a(...). A null Settings is passed on as null.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.ai;

public class MobileAds {

    public static final class Settings {
        private ai a;

        final ai a() {
            return this.a;
        }
    }

    public static void initialize(Context context, String appId) {
        initialize(context, appId, null);
    }

    @Deprecated
    public static void initialize(Context context, String appId, Settings config) {
        ae.a().a(context, appId, config == null ? null : config.a(), null);
    }

}
