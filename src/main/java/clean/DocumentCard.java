/*
 * Home-list card for document cleanup. It sets a fixed title and icon, logs a card-show event when
 * created, and on bind shows a DocItem's result size. A click forwards the item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class DocumentCard extends BaseCard implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 5;
    private DocItem data;
    private boolean hasData = false;
    private long timestamp = 0;

    public DocumentCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        titleView.setText(R.string.home_item_app_doc_title);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_file);
        // Logged once per holder creation, after the views are set up.
        AnalyticsReporter.logCardShow(null, "Card Document Cleaner", "Card", "HomePage");
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Null or non-DocItem input returns early, keeping the old data and subtitle.
        if (item == null || !(item instanceof DocItem)) {
            return;
        }
        // Here data is assigned before items.clear, unlike sibling cards. Neither step reads the
        // other, so the order has no effect.
        data = ((DocItem) item);
        items.clear();
        // A zero or missing size keeps the subtitle text already in the recycled view.
        setSizeText(subtitleView, data.result);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first DocItem bind are ignored because data is null.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
