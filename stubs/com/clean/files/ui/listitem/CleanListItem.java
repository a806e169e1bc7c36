// Stands in for the maker's list-item module (com.clean.files.ui.listitem): a row a clean scan found,
// with its size in bytes.
package com.clean.files.ui.listitem;

public class CleanListItem extends BaseListItem {
    public long size;
}
