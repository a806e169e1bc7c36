/*
 * Shows the details of a file that has no built-in preview. setItem must be called before the view
 * is created. initViews then fills the icon, display name, size, path, modified time and an
 * installed or not-installed status from the FileItem. The button opens the stored path with
 * FileOpener.
 */
package clean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pcsy.dlt.R;

import java.io.File;

public class UnknownFileFragment extends Fragment  implements View.OnClickListener {
    private ImageView iconView;
    private TextView nameText;
    private TextView sizeText;
    private TextView installStatusText;
    private TextView pathText;
    private TextView timeText;
    private TextView button;

    /**
     * Given by setItem before onCreateView and read once, in initViews.
     */
    private ListItem item;
    private com.clean.files.ui.listitem.FileItem fileItem;

    private String path;

    public void setItem(ListItem item) {
        this.item = item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.preview_item_unknown_open_fail, container, false);

        initViews(root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View root) {
        iconView = root.findViewById(R.id.unknown_img);
        nameText = root.findViewById(R.id.unknown_name);
        sizeText = root.findViewById(R.id.unknown_size);
        installStatusText = root.findViewById(R.id.unknown_install_status);
        pathText = root.findViewById(R.id.unknown_path);
        timeText = root.findViewById(R.id.unknown_time);
        button = root.findViewById(R.id.unknown_btn);
        button.setOnClickListener(this);

        // A null item finishes the host activity and leaves every text empty. Any type other than
        // FileItem fails this cast.
        fileItem = (com.clean.files.ui.listitem.FileItem) item;
        if (fileItem == null) {
            getActivity().finish();
            return;
        }

        // One of the two status strings is set from the installed flag for every file, whatever
        // its type.
        if (fileItem.installed) {
            installStatusText.setText(R.string.apk_installed);
        } else {
            installStatusText.setText(R.string.apk_not_installed);
        }

        // The icon is resolved from the path and MIME type.
        IconLoader.loadIcon(getActivity(), iconView, fileItem.path, fileItem.mimeType);

        nameText.setText(fileItem.getDisplayName(getActivity()));
        long size = fileItem.size;
        // A size of zero or less leaves the size text empty. Otherwise the first two parts from
        // splitSize are joined with nothing between them.
        if (size > 0) {
            String[] sizeParts = com.baselib.utils.SizeUtils.splitSize(size);
            sizeText.setText(sizeParts[0] + sizeParts[1]);
        }
        path = fileItem.path;
        pathText.setText(path);

        timeText.setText(TimeUtils.formatDate(fileItem.modifiedTime));

        // The button text is set to the install string for every file, and a tap opens the file.
        button.setText(R.string.install);
    }

    @Override
    public void onClick(View v) {
        if (v == button) {
            // path stays null when initViews returned early, so a tap then does nothing.
            if (!TextUtils.isEmpty(path)) {
                FileOpener.open(getActivity(), new File(path));
            }
        }
    }
}
