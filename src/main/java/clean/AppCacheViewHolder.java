/*
 * Binds a cache list entry into a row. It keeps the entry and loads its icon from a file path. It
 * shows the name and formatted size only when the detail feature switch is on, and otherwise hides
 * both text views.
 */
package clean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baselib.utils.FeatureSwitch;
import com.baselib.utils.SizeUtils;
import com.pcsy.dlt.R;

public class AppCacheViewHolder  extends BaseViewHolder {

    private TextView nameText;
    private TextView sizeText;
    private ImageView iconView;
    private CacheItem item;
    private Context context;

    public AppCacheViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nameText = itemView.findViewById(R.id.name);
        sizeText = itemView.findViewById(R.id.size);
        iconView = itemView.findViewById(com.nox.R.id.icon);
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        if (listItem != null && listItem instanceof CacheItem) {
            item = (CacheItem) listItem;
            // An empty or null icon path skips loading, so the icon view keeps whatever image it
            // already held.
            if (!TextUtils.isEmpty(item.iconPath)) {
                IconLoader.loadIcon(context, iconView, item.iconPath);
            }
            // The switch is read on every bind, so a change takes effect as rows are rebound.
            if(FeatureSwitch.isDetailEnabled(context)){
                nameText.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.VISIBLE);
                nameText.setText(item.name);
                sizeText.setText(SizeUtils.formatSize(item.size));
            }else{
                nameText.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
            }
        }
    }
}
