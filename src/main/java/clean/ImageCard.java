/*
 * Home-list card for image cleanup. The constructor hides the divider line, sets the title and
 * icon, and logs a card-show event. bind shows an ImageItem's result size and then pushes the item
 * list to the card's adapter. A click hands the bound item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

import java.util.HashMap;

public class ImageCard extends BaseCard implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;
    private View divider;

    private final int maxCount = 4;
    private ImageItem data;
    private HashMap<String, DuplicateFileInfo> duplicateCache = new HashMap<>();
    private long timestamp = 0;

    public ImageCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        divider = itemView.findViewById(R.id.view_line);
        // GONE removes the divider from layout, so it takes no space in this card.
        divider.setVisibility(View.GONE);
        titleView.setText(R.string.image_clean);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_pic);
        AnalyticsReporter.logCardShow(null, "Card Image Cleaner", "Card", "HomePage");

    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Cleared before the type check, so a rejected item still empties the list.
        items.clear();
        if (item == null || !(item instanceof ImageItem)) {
            // On rejection the adapter is not refreshed, because the return happens before
            // setItems.
            return;
        }

        data = ((ImageItem) item);
        // A positive size updates the subtitle; zero or null leaves the previous text.
        setSizeText(subtitleView, data.result);

        // Nothing is added after the clear above, so the adapter always receives an empty list
        // here and is then notified of the change.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (data != null && data.listener != null) {
            data.listener.onCardClick(data);
        }
    }
}
