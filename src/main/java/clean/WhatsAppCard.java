/*
 * Home-list card view for the WhatsApp item, type 3. The constructor finds the views, sets a fixed
 * title, button text and icon, makes the root the click target and logs a card-show event. Bind
 * puts the cached size in the subtitle, and a click passes the bound item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.utils.SizeUtils;
import com.pcsy.dlt.R;

import java.util.Locale;

public class WhatsAppCard extends BaseCard implements View.OnClickListener {

    private RelativeLayout root;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView imageView;
    private WhatsAppItem cleanItem;
    private final int type = 3;


    public WhatsAppCard(Context context, View itemView) {
        super(context, itemView);
        root = itemView.findViewById(R.id.root);
        root.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        titleView.setText(String.format(Locale.US, context.getString(R.string.app_clean_wa), "WhatsApp"));
        buttonView.setText(context.getString(R.string.string_clean_now));
        imageView = itemView.findViewById(R.id.home_bottom_list_item_img);
        imageView.setImageResource(R.drawable.home_list_whatsapp);
        AnalyticsReporter.logCardShow(null, "Card WhatsApp Cleaner", "Card", "HomePage");
    }

    @Override
    public void bind(ListItem data) {
        super.bind(data);
        items.clear();
        // A null or foreign item returns early, leaving cleanItem and the subtitle from the
        // previous bind in place.
        if (data == null || !(data instanceof WhatsAppItem)) {
            return;
        }
        cleanItem = (WhatsAppItem) data;
        ScanResultCache.ScanResult result = cleanItem.result;
        // The subtitle is set only for a positive size, so a size of 0 keeps whatever text the
        // view held before.
        if (result != null && result.size > 0) {
            subtitleView.setText(String.format(Locale.US, ResUtils.getString(R.string.home_item_clean_title),
                    SizeUtils.formatSize(result.size)) + "," + ResUtils.getString(R.string.rubbish_clean_advice_no_chatlog));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first successful bind, or with no listener set, do nothing.
        if (cleanItem != null && cleanItem.listener != null) {
            cleanItem.listener.onCardClick(cleanItem);
        }
    }
}
