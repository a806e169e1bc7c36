package clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder the list adapter binds through. Subclasses show the item in bind.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ListItem item) {
    }
}
