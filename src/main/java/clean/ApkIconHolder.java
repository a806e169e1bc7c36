/*
 * Shows an installed app's icon in a list row. Glide fetches the icon through a custom loader that
 * is keyed on the item's package name.
 */
package clean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baselib.glidemodel.ApkPackageGlide;
import com.bumptech.glide.Glide;
import com.nox.R;

public class ApkIconHolder extends BaseViewHolder {
    private Context context;
    private ImageView iconView;
    private ApkItem item;

    public ApkIconHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // A null item or any type other than ApkItem returns without touching the view, so a
        // recycled row keeps its earlier icon.
        if (item == null || !(item instanceof ApkItem)) {
            return;
        }
        this.item = (ApkItem) item;

        // A null or empty package name also skips the load and leaves the previous icon in place.
        if (!TextUtils.isEmpty(this.item.packageName)) {
            ApkPackageGlide.Loader loader = new ApkPackageGlide.Loader();
            ApkPackageGlide.ApkModel model = new ApkPackageGlide.ApkModel(context, this.item.packageName);
            // The anonymous ModelProvider hands Glide the ApkModel built above. White fills the
            // view while the bitmap loads and if the load fails, and centerCrop scales the bitmap
            // to fill the view.
            Glide.with(context).using(loader).load(new ApkPackageGlide.ModelProvider() {
                @Override
                public ApkPackageGlide.ApkModel getModel() {
                    return model;
                }
            }).asBitmap().centerCrop().placeholder(com.pcsy.dlt.R.color.white).error(com.pcsy.dlt.R.color.white).into(iconView);
        }
    }
}
