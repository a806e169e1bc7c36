/*
 * Drawer header row with view type 0, which DrawerHolderFactory turns into the header layout.
 */
package com.miletix.filesgo.ui.main.drawer;

import clean.ListItem;

/**
 * The drawer's header row.
 */
public class DrawerHeaderItem implements ListItem {
    static final int VIEW_TYPE = 0;

    @Override
    public int getType() {
        return VIEW_TYPE;
    }
}
