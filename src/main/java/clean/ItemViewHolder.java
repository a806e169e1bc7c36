package clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that looks views up by id on each call (views may be added and removed between binds)
 * and reports clicks on registered child views to its adapter's OnItemChildClickListener.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    BaseListAdapter adapter;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setText(@IdRes int viewId, @StringRes int resId) {
        ((TextView) getView(viewId)).setText(resId);
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void addClickViewIds(int[] viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onChildClick(v, getBindingAdapterPosition());
                    }
                });
            }
        }
    }
}
