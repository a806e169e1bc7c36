// Stands in for the grid layout manager of the maker's base UI library (com.baselib); here a plain
// GridLayoutManager.
package com.baselib.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class StableGridLayoutManager extends GridLayoutManager {

    public StableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
