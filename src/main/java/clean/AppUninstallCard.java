/*
 * Home-list card for app uninstalling. The constructor looks up views in the shared item layout,
 * sets a fixed title and icon, and makes the root the click target. bind shows how many entries an
 * UninstallItem holds, and onClick hands the bound item to that item's own listener.
 */
package clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class AppUninstallCard extends BaseCard implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 5;
    private UninstallItem data;
    private boolean hasData = false;
    private long timestamp = 0;
    private final int defaultValue = 0;
    private final int type = 1;

    public AppUninstallCard(Context context, View itemView) {
        super(context, itemView);
        // The whole root row is the click target, so a tap anywhere on the card reaches onClick.
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        titleView.setText(R.string.string_app_uninstall);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageDrawable(ResUtils.getDrawable(R.drawable.home_list_app));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // A null or non-UninstallItem returns early and keeps the previously bound data and
        // subtitle.
        if (item == null || !(item instanceof UninstallItem)) {
            return;
        }
        // This empties the list inherited from BaseCard, which was passed to the card's adapter.
        items.clear();
        data = ((UninstallItem) item);
        // The subtitle is written only for a non-empty list. For example, 3 entries puts the count
        // 3 into the home_item_app_uninstall_subtitle format. A null or empty list leaves whatever
        // text the recycled view already had.
        if (data.items != null && data.items.size() > 0) {
            subtitleView.setText(context.getString(R.string.home_item_app_uninstall_subtitle, data.items.size()));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until an UninstallItem with a listener has been bound.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
