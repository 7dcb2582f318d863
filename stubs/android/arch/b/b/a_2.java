// Stand-in for Room's database configuration: a the open helper factory, b the Context, c the file name.
package android.arch.b.b;

import android.content.Context;

public class a_2 {
    public final android.arch.b.a.c.d a;
    public final Context b;
    public final String c;

    public a_2(android.arch.b.a.c.d factory, Context context, String name) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
