// Stand-in for the support library's ContextCompat, over the framework's own calls.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ContextCompat {
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static int getColor(Context context, int id) {
        // Needs API 23; the library also handles older versions.
        return context.getColor(id);
    }
}
