/*
 * Generic file row. It binds a FileItem's name, formatted size and an icon looked up from its path
 * and MIME type. A "+N" badge appears when the item stands for more files.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pcsy.dlt.R;

public class FileItemHolder extends BaseViewHolder {
    private Context context;
    private TextView nameText;
    private ImageView iconView;
    private TextView sizeText;
    private TextView moreText;

    private com.clean.files.ui.listitem.FileItem fileItem;

    public FileItemHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        nameText = itemView.findViewById(R.id.name);
        iconView = itemView.findViewById(com.nox.R.id.icon);
        sizeText = itemView.findViewById(R.id.size);
        moreText = itemView.findViewById(R.id.more);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // Null or other item types return early and leave the row as it was.
        if (item == null || !(item instanceof com.clean.files.ui.listitem.FileItem)) {
            return;
        }

        fileItem = (com.clean.files.ui.listitem.FileItem) item;
        // A moreCount of 3 shows "+3". Zero or less hides the badge with GONE, so it takes no
        // space and a badge left by a recycled row is cleared.
        if (fileItem.moreCount > 0) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText("+" + fileItem.moreCount);
        } else {
            moreText.setVisibility(View.GONE);
        }

        nameText.setText(fileItem.name);
        sizeText.setText(com.baselib.utils.SizeUtils.formatSize(fileItem.size));
        // The icon is resolved from both the file path and the MIME type, with no callback.
        IconLoader.loadIcon(this.context, iconView, fileItem.path, fileItem.mimeType, null);
    }
}
