/*
 * Home-list card for Facebook cleanup. The constructor sets the title by formatting a fixed app
 * name into a shared format, sets the button text and icon, and logs a card-show event. bind
 * builds the subtitle inline from a FacebookItem's size plus an advice string, and a click
 * forwards the item to its listener.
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

public class FacebookCard extends BaseCard implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;

    private final int maxCount = 3;
    private FacebookItem data;

    public static long totalCleanSize = 0;

    public FacebookCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        // The app_clean_wa format takes the app name as its argument, so the same string can serve
        // other chat-app cards.
        titleView.setText(String.format(Locale.US, context.getString(R.string.app_clean_wa), "FaceBook"));
        buttonView.setText(context.getString(R.string.string_clean_now));
        ((ImageView) itemView.findViewById(R.id.home_bottom_list_item_img)).setImageResource(R.drawable.home_list_facebook);
        AnalyticsReporter.logCardShow(null, "Card Facebook Cleaner", "Card", "HomePage");

    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // The list is cleared before the type check, so even a rejected item leaves items empty.
        items.clear();
        if (item == null || !(item instanceof FacebookItem)) {
            return;
        }

        data = ((FacebookItem) item);
        CleanData.CleanResult result = data.result;
        // This builds the same text as setSizeText and then appends a comma and the no-chatlog
        // advice. For example, the formatted size text becomes that text plus "," plus the advice
        // string. A zero or null result leaves the subtitle unchanged.
        if (result != null && result.size > 0) {
            subtitleView.setText(String.format(Locale.US,
                    ResUtils.getString(R.string.home_item_clean_title),
                    SizeUtils.formatSize(result.size)) + ","+ ResUtils.getString(R.string.rubbish_clean_advice_no_chatlog));
        }
    }

    @Override
    public void onClick(View v) {
        // A click before any FacebookItem is bound does nothing.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
