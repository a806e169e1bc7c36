/*
 * Home-list card for WeChat cleanup. The constructor sets the title, the button text and the icon;
 * no show event is logged here. bind builds the subtitle from a WeChatItem's size plus an advice
 * string, and a click forwards the bound item to its listener.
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

public class WeChatCard extends BaseCard implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private final int maxCount = 3;
    private WeChatItem data;

    public static long totalCleanSize = 0;

    public WeChatCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        // The title and button text are set once at construction and bind does not change them.
        titleView.setText(context.getString(R.string.string_we_chat_files));
        buttonView.setText(ResUtils.getString(R.string.string_immediately_clean_up));
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_wechat);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // The list is cleared before the type check, so a rejected item still leaves it empty.
        items.clear();
        if (item == null || !(item instanceof WeChatItem)) {
            return;
        }

        data = ((WeChatItem) item);
        CleanData.CleanResult result = data.result;
        // A zero or null result leaves the previous subtitle in place.
        if (result != null && result.size > 0) {
            // This is the setSizeText text followed by "," and the no-chatlog advice. For example,
            // a positive size gives the formatted size line, a comma, then the advice string.
            subtitleView.setText(String.format(Locale.US,
                    ResUtils.getString(R.string.home_item_clean_title),
                    SizeUtils.formatSize(result.size)) + ","+ ResUtils.getString(R.string.rubbish_clean_advice_no_chatlog));
        }
    }

    @Override
    public void onClick(View v) {
        // A click before any WeChatItem is bound, or when its listener is null, is ignored.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
