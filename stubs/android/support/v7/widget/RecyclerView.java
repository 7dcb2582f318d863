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
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        removeAllViews();
        holders.clear();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            insertRow(position);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    private void insertRow(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        holders.add(position, holder);
        addView(holder.itemView, position);
        renumber();
        adapter.onBindViewHolder(holder, position);
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    public abstract static class Adapter {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** The item at this position changed: its row is bound again. */
        public final void notifyItemChanged(int position) {
            // Rows are bound at once here, where RecyclerView binds them on its next layout pass.
            if (recyclerView != null) {
                onBindViewHolder(recyclerView.holders.get(position), position);
            }
        }

        /** An item was inserted at this position. */
        public final void notifyItemInserted(int position) {
            if (recyclerView != null) {
                recyclerView.insertRow(position);
            }
        }

        /** The item at this position was removed. */
        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.removeView(recyclerView.holders.remove(position).itemView);
                recyclerView.renumber();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
