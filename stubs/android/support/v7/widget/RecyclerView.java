// Stand-in for the support library's RecyclerView, which no registry here serves: a vertical list that
// holds one row per adapter item, top to bottom. A change notice touches only the row that it names.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<w> holders = new ArrayList<>();
    private a adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        removeAllViews();
        holders.clear();
        for (int position = 0; position < adapter.a(); position++) {
            insertRow(position);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    private void insertRow(int position) {
        w holder = adapter.a(this, 0);
        holders.add(position, holder);
        addView(holder.itemView, position);
        renumber();
        adapter.a(holder, position);
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    /** The adapter: a() counts the items, a(ViewGroup, int) makes a row, a(w, int) binds it. */
    public abstract static class a {
        private RecyclerView recyclerView;

        public abstract int a();

        public abstract w a(android.view.ViewGroup parent, int viewType);

        public abstract void a(w holder, int position);

        /** The item at this position changed: its row is bound again. */
        public final void c(int position) {
            if (recyclerView != null) {
                a(recyclerView.holders.get(position), position);
            }
        }

        /** An item was inserted at this position. */
        public final void d(int position) {
            if (recyclerView != null) {
                recyclerView.insertRow(position);
            }
        }

        /** The item at this position was removed. */
        public final void e(int position) {
            if (recyclerView != null) {
                recyclerView.removeView(recyclerView.holders.remove(position).itemView);
                recyclerView.renumber();
            }
        }
    }

    /** A row's holder; e() is its current position. */
    public abstract static class w {
        public final View itemView;
        private int position = -1;

        public w(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }
}
