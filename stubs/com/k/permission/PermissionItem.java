// Stand-in for the permission library's item: one runtime permission with its label and icon.
package com.k.permission;

public class PermissionItem {
    public final String permission;
    public final String name;
    public final int icon;
    /** A mandatory item denied for good sends the callback to onSetting. */
    public boolean mandatory = true;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
