/*
 * Keeps one callbacks object and one controller under a single lock. Whichever of the two arrives
 * later triggers the callbacks' registration with the controller, wrapped in ay. Callbacks set
 * before any controller are stored and passed on when a(q) supplies one.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.q;
import com.google.android.gms.internal.ads.yz;

import javax.annotation.concurrent.GuardedBy;

@pz
public final class VideoController {
    private final Object lock = new Object();
    @GuardedBy("lock")
    private VideoLifecycleCallbacks callbacks;
    @GuardedBy("lock")
    private q controller;

    /**
     * Every hook is a no-op, so a subclass overrides only the events it handles.
     */
    public static class VideoLifecycleCallbacks {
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

    /**
     * Reading under the lock makes a controller set by a(q) on another thread visible here.
     */
    public final q a() {
        q current;
        synchronized (this.lock) {
            current = this.controller;
        }
        return current;
    }

    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.callbacks = callbacks;
            if (this.controller == null) {
                return;
            }
            try {
                this.controller.a(new ay(callbacks));
            } catch (RemoteException e) {
                yz.c("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final void a(q controller) {
        // Java monitors are reentrant, so calling setVideoLifecycleCallbacks while holding this
        // lock does not deadlock.
        synchronized (this.lock) {
            this.controller = controller;
            // Re-register callbacks that were set before the controller was available
            if (this.callbacks != null) {
                setVideoLifecycleCallbacks(this.callbacks);
            }
        }
    }
}
