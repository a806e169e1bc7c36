// Stands in for the maker's list-item module (com.clean.files.ui.listitem): the base of its list rows.
package com.clean.files.ui.listitem;

import clean.ListItem;

public class BaseListItem implements ListItem {

    @Override
    public int getType() {
        return 0;
    }
}
