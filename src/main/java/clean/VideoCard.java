/*
 * Home-list card for video cleanup. The constructor sets the title and an icon loaded through
 * ResUtils.getDrawable, and logs a card-show event. bind stores a VideoItem and shows its result
 * size, and a click forwards the item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class VideoCard extends BaseCard implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 4;
    private VideoItem data;
    private long timestamp = 0;

    public VideoCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        titleView.setText(R.string.string_video_cleaner);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        // The icon is loaded as a drawable through ResUtils and set directly, rather than by
        // resource id as in most sibling cards.
        iconView.setImageDrawable(ResUtils.getDrawable(R.drawable.home_list_video));
        AnalyticsReporter.logCardShow(null, "Card Videos Cleaner", "Card", "HomePage");
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Runs before the type check, so even a rejected item empties the list.
        items.clear();
        if (item == null || !(item instanceof VideoItem)) {
            return;
        }
        data = ((VideoItem) item);
        // Only a positive result size changes the subtitle.
        setSizeText(subtitleView, data.result);
    }

    @Override
    public void onClick(View v) {
        // Without a bound VideoItem and listener, a click does nothing.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
