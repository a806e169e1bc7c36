/*
 * Home-list card for audio cleanup. The constructor sets the title and icon in the shared item
 * layout and logs a card-show event. bind takes an AudioItem's scan result and shows its size
 * through BaseCard.setSizeText. A click forwards the bound item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class AudioCard extends BaseCard implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 5;
    private AudioItem data;
    private boolean hasData = false;

    public AudioCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        titleView.setText(R.string.home_item_app_audio_title);
        // The show event is logged when the holder is created, not on each bind, so recycled
        // holders do not log again.
        AnalyticsReporter.logCardShow(null, "Card Audio Cleaner", "Card", "HomePage");
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_audio);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // super.bind has already run, but a null or other-typed item leaves data unchanged.
        if (item == null || !(item instanceof AudioItem)) {
            return;
        }
        items.clear();
        data = ((AudioItem) item);
        // The subtitle changes only for a positive result size, so an empty scan keeps the earlier
        // text.
        setSizeText(subtitleView, data.result);
    }

    @Override
    public void onClick(View v) {
        // Nothing is forwarded before an AudioItem is bound or when it carries no listener.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
