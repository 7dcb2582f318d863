// Stand-in for the design library's Snackbar: shows its text at the bottom of the given view's screen
// for its length, then removes it.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private static final long LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final TextView text;

    private Snackbar(ViewGroup parent, CharSequence message) {
        this.parent = parent;
        text = new TextView(parent.getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF323232);
        text.setPadding(24, 24, 24, 24);
    }

    /**
     * The duration is ignored: show() always waits 2750 ms, while the library honours each length.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        View screen = view;
        while (screen.getId() != android.R.id.content && screen.getParent() instanceof View) {
            screen = (View) screen.getParent();
        }
        return new Snackbar((ViewGroup) screen, text);
    }

    public void show() {
        parent.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(text);
            }
        }, LONG_MILLIS);
    }
}
