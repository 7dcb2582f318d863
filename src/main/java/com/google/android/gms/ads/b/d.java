package com.google.android.gms.ads.b;

import com.google.android.gms.ads.m;
import com.google.android.gms.internal.ads.pz;

@pz
public final class d {
    private final int b;
    private final int e;
    private final int c;
    private final boolean d_3;
    private final boolean g;
    private final boolean a_4;
    private final m f;

    public static final class a {
        private boolean a = false;
        private int b = -1;
        private int c = 0;
        private boolean d = false;
        private m e;
        private int f = 1;
        private boolean g = false;

        public final a a(int adChoicesPlacement) {
            this.b = adChoicesPlacement;
            return this;
        }

        public final a b(int imageAspectRatio) {
            this.f = imageAspectRatio;
            return this;
        }

        public final a b(boolean requestMultipleImages) {
            this.d = requestMultipleImages;
            return this;
        }

        public final a a(m videoOptions) {
            this.e = videoOptions;
            return this;
        }

        public final a a(boolean value) {
            this.a = value;
            return this;
        }

        public final d a() {
            return new d(this);
        }
    }

    private d(a builder) {
        this.a_4 = builder.a;
        this.b = builder.b;
        this.c = 0;
        this.d_3 = builder.d;
        this.e = builder.f;
        this.f = builder.e;
        this.g = builder.g;
    }

    public final boolean a() {
        return this.a_4;
    }

    public final int b() {
        return this.b;
    }

    public final boolean c() {
        return this.d_3;
    }

    public final int d() {
        return this.e;
    }

    public final m e() {
        return this.f;
    }

    public final boolean f() {
        return this.g;
    }
}
