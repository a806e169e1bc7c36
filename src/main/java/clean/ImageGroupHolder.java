/*
 * List row for a group of images. It previews at most the first two files of an ImageGroupItem:
 * the first file appears as a darkened large image and a small icon, the second as another small
 * icon. The row also shows the group's name and total size.
 */
package clean;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pcsy.dlt.R;

import java.util.List;

public class ImageGroupHolder extends BaseViewHolder {
    private Context context;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView image;
    private ImageView imageTwo;
    private TextView nameText;
    private TextView sizeText;
    private View part1;
    private View part2;

    private ImageGroupItem group;

    public ImageGroupHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        icon1 = itemView.findViewById(R.id.icon_1);
        icon2 = itemView.findViewById(R.id.icon_2);
        image = itemView.findViewById(R.id.image);
        imageTwo = itemView.findViewById(R.id.imagetwo);
        nameText = itemView.findViewById(R.id.name);
        sizeText = itemView.findViewById(R.id.size);
        part1 = itemView.findViewById(R.id.part1);
        part2 = itemView.findViewById(R.id.part2);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        if (item == null || !(item instanceof ImageGroupItem)) {
            return;
        }

        // Both parts are hidden first, so a recycled row shows only as many previews as the new
        // group has. With zero items both parts stay hidden.
        part1.setVisibility(View.GONE);
        part2.setVisibility(View.GONE);
        group = (ImageGroupItem) item;
        // group.items must not be null, since its size is read right away.
        List<com.clean.files.ui.listitem.FileItem> items = group.items;

        // A group of one hides the second icon, and a group of two or more shows it.
        icon2.setVisibility(items.size() < 2 ? View.GONE : View.VISIBLE);

        int size = items.size();
        if (size > 0) {
            part1.setVisibility(View.VISIBLE);
            // The first file feeds both the small icon1 and the large image, each with a null
            // callback and the same rounded background.
            IconLoader.loadIcon(this.context, icon1, items.get(0).path, null);
            icon1.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_f8f8f9_corner_4));
            IconLoader.loadIcon(this.context, image, items.get(0).path, null);
            image.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_f8f8f9_corner_4));
            // Darkens the image by lowering each color channel by 80
            ColorMatrix cm = new ColorMatrix(
                    new float[] {
                            1, 0, 0, 0, -80,
                            0, 1, 0, 0, -80,
                            0, 0, 1, 0, -80,
                            0, 0, 0, 1, 0
                    });
            // A red value of 200 becomes 120, and values below 80 end at 0 because color results
            // are clamped. Alpha is left as it is.
            image.setColorFilter(new ColorMatrixColorFilter(cm));
        }

        // Files after the second are never previewed.
        if (size > 1) {
            part2.setVisibility(View.VISIBLE);
            IconLoader.loadIcon(this.context, icon2, items.get(1).path, null);
            icon2.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_f8f8f9_corner_4));
        }

        nameText.setText(group.name);
        // The size shown is the group's own totalSize field, not a sum over the previewed items.
        sizeText.setText(com.baselib.utils.SizeUtils.formatSize(group.totalSize));
    }
}
