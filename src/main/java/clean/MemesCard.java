/*
 * Home-list card for memes cleanup. The root view is not stored, only given this card as its click
 * listener. bind shows a LowImageItem's result size and refreshes the adapter, and a click
 * forwards the item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class MemesCard extends BaseCard implements View.OnClickListener {
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 5;
    private LowImageItem data;

    public MemesCard(Context context, View itemView) {
        super(context, itemView);
        // The root view is not kept in a field, only wired so that taps reach onClick.
        itemView.findViewById(R.id.root).setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        AnalyticsReporter.logCardShow(null, "Card Memes Cleaner", "Card", "HomePage");
        titleView.setText(R.string.string_memes);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_memes);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Cleared before the type check, so even null or mismatched items leave the list empty.
        items.clear();
        if (item == null || !(item instanceof LowImageItem)) {
            return;
        }
        data = ((LowImageItem) item);
        setSizeText(subtitleView, data.result);
        // items is empty at this point, so the adapter is reset to an empty list and notified.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a LowImageItem with a listener is bound.
        if (data != null && data.listener != null) {
            data.listener.onCardClick(data);
        }
    }
}
