/*
 * Home-list card for large files. The constructor logs a card-show event and sets the title and
 * icon. bind stores a LargeFileItem and shows its result size via setSizeText, and a click passes
 * the item to the item's listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class LargeFilesCard extends BaseCard implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 5;
    private LargeFileItem data;
    private boolean hasData = false;

    public LargeFilesCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        // Logged once when the holder is created, before the title is set; neither step depends on
        // the other.
        AnalyticsReporter.logCardShow(null, "Card Large Files", "Card", "HomePage");
        titleView.setText(R.string.string_large_files);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_large_files);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Null or other-typed input returns before items.clear, keeping the previous list, data
        // and subtitle.
        if (item == null || !(item instanceof LargeFileItem)) {
            return;
        }
        items.clear();
        data = ((LargeFileItem) item);
        // The subtitle is rewritten only for a positive size, so an empty result keeps stale text
        // on a recycled view.
        setSizeText(subtitleView, data.result);
    }

    @Override
    public void onClick(View v) {
        // No click is forwarded until a LargeFileItem has been bound.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
