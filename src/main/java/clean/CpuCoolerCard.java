/*
 * Home-screen card for CPU cooling. Title and icon are set once. Each bind loads a
 * TemperatureConfig with the app-wide context and reads a temperature, then shows the warning
 * subtitle above 60 degrees and the plain one for lower, zero or missing readings. A tap on the
 * root hands the bound CpuItem to its listener.
 */
package clean;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class CpuCoolerCard extends BaseCard implements View.OnClickListener {
    private RelativeLayout root;
    private TextView titleText;
    private TextView subtitleText;
    private TextView buttonText;
    private ImageView iconView;

    private CpuItem item;
    private TemperatureConfig cpuMonitor;

    public CpuCoolerCard(Context context, View itemView) {
        super(context, itemView);
        root = itemView.findViewById(R.id.root);
        root.setOnClickListener(this);

        titleText = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleText = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonText = itemView.findViewById(R.id.home_bottom_list_item_btn);

        titleText.setText(this.context.getString(R.string.cpu_cooler));

        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_cpu);

    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Any ListItem other than CpuItem fails this cast. A null item passes and turns clicks
        // into no-ops.
        this.item = (CpuItem) item;

        // The monitor is loaded anew on every bind, and a null result shows the plain subtitle.
        this.cpuMonitor = TemperatureConfigLoader.load(AppContextHolder.getContext());
        if (cpuMonitor != null) {
            try {
                float temp = cpuMonitor.getTemperature();
                // A reading of zero or below counts as no reading and gets the plain subtitle.
                if (temp > 0) {
                    // The formatted text, with "℃" stripped, must parse as a whole number for the
                    // 60-degree test: "65℃" becomes 65, shows the warning, and is passed unchanged
                    // as the warning's format argument.
                    String temperatureText = TemperatureFormatter.format(AppContextHolder.getContext(), temp, 1);
                    // Above 60 degrees the card shows the warning subtitle
                    boolean isHot = Integer.valueOf(temperatureText.replace("℃","")) > 60;
                    if (isHot) {
                        subtitleText.setText(this.context.getString(R.string.home_item_app_cpu_subtitle_exception, temperatureText));
                    } else {
                        subtitleText.setText(this.context.getString(R.string.home_item_app_cpu_subtitle));
                    }
                } else {
                    subtitleText.setText(this.context.getString(R.string.home_item_app_cpu_subtitle));
                }
            } catch (RemoteException e) {
                // A failed reading shows the plain subtitle instead of leaving the old text.
                e.printStackTrace();
                subtitleText.setText(this.context.getString(R.string.home_item_app_cpu_subtitle));
            }
        } else {
            subtitleText.setText(this.context.getString(R.string.home_item_app_cpu_subtitle));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps before the first bind, or on items without a listener, are ignored.
        if (item != null && item.listener != null) {
            item.listener.onCardClick(item);
        }
    }
}
