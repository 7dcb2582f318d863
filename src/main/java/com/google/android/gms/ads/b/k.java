package com.google.android.gms.ads.b;

import com.google.android.gms.ads.l;

import java.util.List;

public abstract class k {
    public abstract String a();

    public abstract List<c.b> b();

    public abstract String c();

    public abstract c.b d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract String i();

    public abstract l j();

    protected abstract Object k();

    public abstract Object l();

    public static class b {

    }

    public interface a {
        void a(k ad);
    }
}
