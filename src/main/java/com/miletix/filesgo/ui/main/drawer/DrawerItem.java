package com.miletix.filesgo.ui.main.drawer;

import clean.ListItem;

/**
 * One drawer feature row: type picks its title, icon and action; taps go to listener.
 */
public class DrawerItem implements ListItem {
    static final int VIEW_TYPE = 1;

    final int type;
    final DrawerItemHolder.ItemClickListener listener;

    public DrawerItem(int type, DrawerItemHolder.ItemClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getType() {
        return VIEW_TYPE;
    }
}
