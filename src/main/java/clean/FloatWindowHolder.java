/*
 * Home-screen card asking for floating-window permission. All its text and the icon are fixed in
 * the constructor, so bind only records the item, and a tap on the root forwards that item to its
 * listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class FloatWindowHolder extends BaseCard {
    private RelativeLayout root;
    private TextView titleText;
    private TextView subtitleText;
    private TextView buttonText;
    private ImageView iconView;

    private SimpleCardItem item;

    public FloatWindowHolder(Context context, View itemView) {
        super(context, itemView);
        root = itemView.findViewById(R.id.root);
        // Passing this works as a click listener because BaseCard implements View.OnClickListener,
        // and its onClick is overridden below.
        root.setOnClickListener(this);

        titleText = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleText = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonText = itemView.findViewById(R.id.home_bottom_list_item_btn);

        titleText.setText(context.getString(R.string.float_window));
        subtitleText.setText(context.getString(R.string.home_item_app_floatwindow_subtitle));
        buttonText.setText(context.getString(R.string.authorization_btn));

        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_floot);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks before bind, or on an item with no listener, do nothing.
        if (item != null && item.listener != null) {
            item.listener.onCardClick(item);
        }
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Any ListItem other than SimpleCardItem fails this cast. A null item passes and turns
        // clicks into no-ops.
        this.item = (SimpleCardItem) item;
    }
}
