package clean;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the holder for a view type.
 */
public interface ViewHolderCreator {
    RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType);
}
