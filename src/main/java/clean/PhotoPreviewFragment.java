package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.clean.files.ui.listitem.FileItem;

import java.io.File;

/**
 * Preview page that shows a photo, fitted into the page.
 */
public class PhotoPreviewFragment extends Fragment {
    private FileItem item;

    /**
     * This must be called before the view is created.
     */
    public void setItem(FileItem item) {
        this.item = item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // A page restored without its item closes the host activity, as the other pages do.
        if (item == null) {
            getActivity().finish();
            return imageView;
        }
        Glide.with(getActivity()).load(new File(item.path)).into(imageView);
        return imageView;
    }
}
