package clean;

import com.clean.files.ui.listitem.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of images with their total size. Type 9 is ImageGroupHolder's.
 */
public class ImageGroupItem implements ListItem {
    public String name;
    public long totalSize;
    public List<FileItem> items = new ArrayList<>();

    @Override
    public int getType() {
        return 9;
    }
}
