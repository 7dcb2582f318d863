// Stand-in for the ads SDK, which is not rebuilt here: the video controller.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface q {
    /** Hands the controller the video callbacks. */
    void a(ay callbacks) throws RemoteException;
}
