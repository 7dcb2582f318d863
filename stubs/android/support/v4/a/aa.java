// Stand-in for the support library's notification compat class: its builder b over
// android.app.Notification.Builder on the given channel.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class aa {
    public static class b {
        private final Notification.Builder builder;

        public b(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** The content text. */
        public b a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** The small icon. */
        public b a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** The content intent. */
        public b a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** The colour. */
        public b b(int color) {
            builder.setColor(color);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
