/*
 * Keeps the item list and wires taps for RecyclerView rows, while subclasses create and bind
 * holders. bindClickListeners must run on each new holder, or its taps reach no listener. It also
 * stores this adapter on the holder, so child-view taps can come back through onChildClick. The
 * context field is only filled on attach or by a subclass, so it is null before then.
 */
package clean;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list. Item clicks and clicks on a holder's registered child views go to
 * the listeners; a SpanSizeLookup set here is applied to a GridLayoutManager when attached.
 */
public abstract class BaseListAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;

    public BaseListAdapter(@Nullable List<T> data) {
        // A null list becomes an empty ArrayList, so getItemCount never sees null. A given list is
        // kept as is, not copied, so the caller's later changes show after a notify call.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * Routes taps on the holder's item view to the item listener and lets its child views reach
     * the child listener.
     */
    protected void bindClickListeners(final VH holder) {
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, since rows can
                // move after binding. NO_POSITION, as for a row being removed, drops the tap.
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseListAdapter.this, v, position);
                }
            }
        });
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any lookup already on the grid, and only a GridLayoutManager set before
            // attach gets it. The wrapper reads spanSizeLookup on each call, so one set after
            // attach still applies, and without one each item takes one span. Example: on a 3-span
            // grid, a lookup returning 3 for position 0 makes that row full width.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(gridManager, position) : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
