/*
 * Home-list card for downloaded files. The constructor sets the title from R.string.bdr and the
 * download icon, and logs a card-show event. bind stores a DownloadItem and shows its result size,
 * and a click hands the item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class DownloadedCard extends BaseCard implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 5;
    private DownloadItem data;

    public DownloadedCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        // The title is fixed at construction and bind never changes it.
        titleView.setText(R.string.bdr);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_download);
        // Logs once for each holder instance, not on every rebind.
        AnalyticsReporter.logCardShow(null, "Card Downloaded Cleaner", "Card", "HomePage");

    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // A null or other-typed item is ignored, so the card keeps showing the last DownloadItem.
        if (item == null || !(item instanceof DownloadItem)) {
            return;
        }
        items.clear();
        data = ((DownloadItem) item);
        // The subtitle is updated only when the result is non-null with a positive size.
        setSizeText(subtitleView, data.result);
    }

    @Override
    public void onClick(View v) {
        // data is null until a DownloadItem is bound, so clicks do nothing before then.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
