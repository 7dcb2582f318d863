package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.a;
import com.google.android.gms.ads.reward.d;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.dle;

public final class i {
    private final ad a;

    public i(Context context) {
        this.a = new ad(context);
        com.google.android.gms.common.internal.i.a(context, "Context cannot be null");
    }

    public final void a(b_2 adListener) {
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof dle)) {
            this.a.a((dle) adListener);
        } else if (adListener == null) {
            this.a.a((dle) null);
        }
    }

    public final void a(d_2 request) {
        this.a.a(request.a());
    }

    public final void a(a listener) {
        this.a.a(listener);
    }

    public final void a(d listener) {
        this.a.a(listener);
    }

    public final void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    // The argument is ignored; the delegate is always given true
    public final void a(boolean enabled) {
        this.a.a(true);
    }

    public final boolean a() {
        return this.a.a();
    }

    public final void b() {
        this.a.c();
    }

    public final void b(boolean enabled) {
        this.a.b(enabled);
    }

    public final Bundle c() {
        return this.a.b();
    }
}
