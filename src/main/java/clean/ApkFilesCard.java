/*
 * Shows the home-page card for leftover APK files. The constructor looks up the card's views, sets
 * the fixed title, button text and icon, makes the root layout the click target and records a show
 * event. bind then stores the ApkFilesItem and writes the file count into the subtitle, and
 * onClick hands that stored item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clean.files.ui.listitem.CleanListItem;
import com.pcsy.dlt.R;

import java.util.List;
import java.util.Locale;

public class ApkFilesCard extends BaseCard implements View.OnClickListener {

    /**
     * The last ApkFilesItem given to bind; onClick reads it, so a tap before any matching bind
     * does nothing.
     */
    private ApkFilesItem cardData;

    private final int itemLimit = 5;

    private boolean debugFlag = false;

    private RelativeLayout rootLayout;

    private TextView titleView;

    private TextView subtitleView;

    private TextView actionButton;

    private ImageView iconView;

    /**
     * Only the subtitle is left for bind; title, button text and icon are fixed for the card's
     * life.
     */
    public ApkFilesCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        actionButton = itemView.findViewById(R.id.home_bottom_list_item_btn);
        actionButton.setText(this.context.getString(R.string.string_clean_now));
        titleView.setText(this.context.getString(R.string.junk_apk));
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_apk);
        AnalyticsReporter.logCardShow(null, "Card APK Files", "Card", "HomePage");
    }

    @Override
    public void bind(ListItem data) {
        super.bind(data);
        // Data of any other type is ignored after super.bind, so cardData and the subtitle keep
        // their earlier values.
        if(data != null && (data instanceof ApkFilesItem)) {
            items.clear();
            cardData = (ApkFilesItem) data;
            List<CleanListItem> list = toListItems(cardData.result);
            // The subtitle changes only for a non-empty list; otherwise the earlier text stays.
            if(list != null && list.size() > 0) {
                // The count goes in as a String (list.size() + ""), e.g. "3" for three items,
                // formatted with Locale.US.
                subtitleView.setText(String.format(Locale.US, ResUtils.getString(R.string.home_item_app_uninstall_subtitle), list.size() + ""));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The whole item is passed back, and with no listener the tap is dropped.
        if(cardData != null && cardData.listener != null) {
            cardData.listener.onCardClick(cardData);
        }
    }
}
