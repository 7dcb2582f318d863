// Stand-in for the support library's LinearLayoutManager: RecyclerView always lays its rows out top to bottom.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
