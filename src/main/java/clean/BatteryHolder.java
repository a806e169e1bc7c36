/*
 * Home-screen card for battery saving. Its title and icon are fixed when the holder is built. Each
 * bind reads the current charge from BatteryManager to choose the subtitle, and a tap on the root
 * passes the bound PowerItem to its listener.
 */
package clean;

import android.content.Context;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class BatteryHolder extends BaseCard implements View.OnClickListener {
    private RelativeLayout root;
    private TextView titleText;
    private TextView subtitleText;
    private TextView buttonText;
    private ImageView iconView;

    /**
     * Set by bind and read by onClick, so it stays null until the first bind.
     */
    private PowerItem item;

    private BatteryManager batteryManager;

    public BatteryHolder(Context context, View itemView) {
        super(context, itemView);
        root = itemView.findViewById(R.id.root);
        root.setOnClickListener(this);

        titleText = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleText = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonText = itemView.findViewById(R.id.home_bottom_list_item_btn);

        titleText.setText(this.context.getString(R.string.name_battery_save));

        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_battery);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Any ListItem other than PowerItem fails this cast.
        this.item = (PowerItem) item;

        // The service is looked up again on every bind. A null result falls back to the plain
        // subtitle.
        batteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            // The capacity property is the remaining charge as a whole percent, and it is turned
            // into text such as "15%".
            int batteryVal = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            StringBuffer batteryText = new StringBuffer();
            batteryText.append(batteryVal);
            batteryText.append("%");

            // At 20 percent or less the card shows the warning subtitle
            if (batteryVal <= 20) {
                // The warning string takes the percent text as its format argument: a reading of
                // 15 passes "15%", while a reading of 21 skips the warning entirely.
                subtitleText.setText(this.context.getString(R.string.home_item_app_power_subtitle_exception, batteryText.toString()));
            } else {
                subtitleText.setText(this.context.getString(R.string.home_item_app_power_subtitle));
            }
        } else {
            subtitleText.setText(this.context.getString(R.string.home_item_app_power_subtitle));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap before the first bind, or on an item with no listener, does nothing.
        if (item != null && item.listener != null) {
            item.listener.onCardClick(item);
        }
    }
}
