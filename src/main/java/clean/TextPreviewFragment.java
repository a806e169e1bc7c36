package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.clean.files.ui.listitem.FileItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Preview page that shows a text file's text, up to its first 64 KB.
 */
public class TextPreviewFragment extends Fragment {
    private static final int MAX_BYTES = 64 * 1024;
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
        ScrollView scrollView = new ScrollView(getActivity());
        TextView textView = new TextView(getActivity());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        scrollView.addView(textView);
        // A page restored without its item closes the host activity, as the other pages do.
        if (item == null) {
            getActivity().finish();
            return scrollView;
        }
        textView.setText(readText(item.path));
        return scrollView;
    }

    /**
     * An unreadable file gives an empty text.
     */
    private static String readText(String path) {
        byte[] buffer = new byte[MAX_BYTES];
        int length = 0;
        try (FileInputStream in = new FileInputStream(path)) {
            int read;
            while (length < MAX_BYTES && (read = in.read(buffer, length, MAX_BYTES - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return "";
        }
        return new String(buffer, 0, length, StandardCharsets.UTF_8);
    }
}
