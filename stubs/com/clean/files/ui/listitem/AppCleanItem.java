// Stands in for the maker's list-item module (com.clean.files.ui.listitem): a group of an app's files
// (type is the group's kind: 1 cache junk, 2 temp files, 128.. media kinds); view type 4.
package com.clean.files.ui.listitem;

import java.util.List;

public class AppCleanItem extends CleanListItem {
    public int type;
    public List<AppCleanItem> children;
    public String path;

    @Override
    public int getType() {
        return 4;
    }
}
