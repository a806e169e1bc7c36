/*
 * List row that shows a file's name, its formatted size, and an icon loaded from the item's own
 * icon path rather than from the file path.
 */
package clean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class FileIconHolder extends BaseViewHolder {

    private Context context;
    private TextView nameText;
    private TextView sizeText;
    private ImageView iconView;

    /**
     * The last FileItem bound. It is left unchanged when bind receives a null or another type.
     */
    private com.clean.files.ui.listitem.FileItem fileItem;

    public FileIconHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        nameText = itemView.findViewById(R.id.name);
        sizeText = itemView.findViewById(R.id.size);
        iconView = itemView.findViewById(com.nox.R.id.icon);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Items of any other type return early and leave the row's text and icon as they were.
        if (item == null || !(item instanceof com.clean.files.ui.listitem.FileItem)) {
            return;
        }
        fileItem = (com.clean.files.ui.listitem.FileItem) item;

        nameText.setText(fileItem.name);
        sizeText.setText(com.baselib.utils.SizeUtils.formatSize(fileItem.size));
        // An empty iconPath skips the load and clears the icon a recycled row had.
        if (!TextUtils.isEmpty(fileItem.iconPath)) {
            IconLoader.loadIcon(this.context, iconView, fileItem.iconPath);
        } else {
            iconView.setImageDrawable(null);
        }
    }
}
