/*
 * Abstract base for the home-list cards. It holds the context, an item list, and a CardAdapter
 * created over that list. Subclasses call super.bind first, then use setSizeText or toListItems to
 * turn a CleanData.CleanResult into display text or a sorted list.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baselib.utils.SizeUtils;
import com.clean.files.ui.listitem.CleanListItem;
import com.pcsy.dlt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseCard extends BaseViewHolder implements View.OnClickListener {
    public CardAdapter adapter;
    public Context context;
    public List<ListItem> items = new ArrayList<ListItem>();
    private boolean hasData = false;

    public BaseCard(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // The adapter is built with this card's own items list and a new ViewHolderFactory, once
        // per card instance.
        adapter = new CardAdapter(context, items, new ViewHolderFactory());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
    }

    /**
     * Returns result.items after ListItemUtils.sort has been called on it; the returned list is
     * the same object. A null result or null items list both give null.
     */
    public List<CleanListItem> toListItems(CleanData.CleanResult result) {
        if (result == null) {
            return null;
        }
        List<CleanListItem> listItems = result.items;
        if (listItems != null) {
            ListItemUtils.sort(listItems);
        }
        return listItems;
    }

    public void setSizeText(TextView textView, CleanData.CleanResult result) {
        // Zero or null results leave the text as it was.
        if (result != null && result.size > 0) {
            // Locale.US fixes the String.format rules. For a positive size, SizeUtils.formatSize
            // output fills the home_item_clean_title format.
            textView.setText(String.format(Locale.US,
                    ResUtils.getString(R.string.home_item_clean_title),
                    SizeUtils.formatSize(result.size)));
        }
    }

    /**
     * Callback that cards call with the bound ListItem when the card is tapped.
     */
    public interface OnCardClickListener {
        void onCardClick(ListItem item);
    }
}
