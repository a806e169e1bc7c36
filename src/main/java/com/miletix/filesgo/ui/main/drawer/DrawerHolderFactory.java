/*
 * Turns a drawer row's view type into its holder: type 0 gets a plain BaseViewHolder on the header
 * layout, and every other type gets a DrawerItemHolder on the feature row layout.
 */
package com.miletix.filesgo.ui.main.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import clean.BaseViewHolder;
import clean.ViewHolderCreator;

import com.miletix.filesgo.R;

/**
 * Makes the drawer's holders: the header for DrawerHeaderItem, a DrawerItemHolder for each
 * DrawerItem.
 */
public class DrawerHolderFactory implements ViewHolderCreator {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than the header's falls through to a feature row holder, not only
        // DrawerItem's type 1.
        if (viewType == DrawerHeaderItem.VIEW_TYPE) {
            return new BaseViewHolder(inflater.inflate(R.layout.layout_drawer_header, parent, false));
        }
        return new DrawerItemHolder(context, inflater.inflate(R.layout.layout_drawer_item, parent, false));
    }
}
