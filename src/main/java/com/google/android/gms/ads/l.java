package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.q;
import com.google.android.gms.internal.ads.yz;

import javax.annotation.concurrent.GuardedBy;

@pz
public final class l {
    private final Object a = new Object();
    @GuardedBy("lock")
    private a c;
    @GuardedBy("lock")
    private q b;

    public static class a {
        public void a() {
        }

        public void a(boolean value) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }

    public final q a() {
        q current;
        synchronized (this.a) {
            current = this.b;
        }
        return current;
    }

    public final void a(a callbacks) {
        com.google.android.gms.common.internal.i.a(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = callbacks;
            if (this.b == null) {
                return;
            }
            try {
                this.b.a(new ay(callbacks));
            } catch (RemoteException e) {
                yz.c("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final void a(q controller) {
        synchronized (this.a) {
            this.b = controller;
            // Re-register callbacks that were set before the controller was available
            if (this.c != null) {
                a(this.c);
            }
        }
    }
}
