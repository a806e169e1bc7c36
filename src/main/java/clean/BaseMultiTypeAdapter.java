package clean;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Adapter whose subclass picks a holder per view type (createItemHolder) and binds each item to it
 * (convertItem).
 */
public abstract class BaseMultiTypeAdapter<T, VH extends ItemViewHolder> extends BaseListAdapter<T, VH> {

    public BaseMultiTypeAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected abstract VH createItemHolder(ViewGroup parent, int viewType);

    protected abstract void convertItem(VH helper, T item);

    /**
     * Inflates the layout into a plain holder, without attaching it to parent.
     */
    protected ItemViewHolder createHolder(ViewGroup parent, @LayoutRes int layoutId) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        VH holder = createItemHolder(parent, viewType);
        bindClickListeners(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convertItem(holder, getData().get(position));
    }
}
