/*
 * Collects native-ad settings in a mutable Builder and turns them into an immutable
 * NativeAdOptions. Each Builder setter returns the same builder, so calls can chain. build()
 * passes the builder to the private constructor, which copies its fields once. Later setter calls
 * on that builder leave the int and boolean fields of an object already built unchanged.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.ads.pz;

@pz
public final class NativeAdOptions {
    private final int adChoicesPlacement;
    private final int e;
    private final int c;
    private final boolean requestMultipleImages;
    private final boolean g;
    private final boolean a;
    private final VideoOptions videoOptions;

    public static final class Builder {
        private boolean a = false;
        /**
         * Stays -1 unless setAdChoicesPlacement is called. getAdChoicesPlacement returns whatever
         * value was stored, with no range check.
         */
        private int adChoicesPlacement = -1;
        private int c = 0;
        private boolean requestMultipleImages = false;
        /**
         * Stays null unless setVideoOptions is called, so getVideoOptions can return null.
         */
        private VideoOptions videoOptions;
        /**
         * Starts at 1. b() overwrites it, and the constructor copies it into the outer field e,
         * which d() returns.
         */
        private int f = 1;
        private boolean g = false;

        public final Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public final Builder b(int imageAspectRatio) {
            this.f = imageAspectRatio;
            return this;
        }

        public final Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public final Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public final Builder a(boolean value) {
            this.a = value;
            return this;
        }

        public final NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }

    /**
     * Only build() reaches this constructor. Mind the renaming: the builder's f is stored as e,
     * and the outer c is set to 0 instead of being read from the builder.
     */
    private NativeAdOptions(Builder builder) {
        this.a = builder.a;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.c = 0;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.e = builder.f;
        this.videoOptions = builder.videoOptions;
        this.g = builder.g;
    }

    public final boolean a() {
        return this.a;
    }

    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public final boolean shouldRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public final int d() {
        return this.e;
    }

    /**
     * Returns the same VideoOptions reference that was passed to setVideoOptions; the assignment
     * chain makes no copy.
     */
    public final VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public final boolean f() {
        return this.g;
    }
}
