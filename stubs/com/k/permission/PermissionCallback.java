// Stand-in for the permission library's callback: one call per answered permission, then onFinish.
package com.k.permission;

public interface PermissionCallback {
    void onFinish();

    void onSetting(PermissionItem permission);

    void onGranted(String permissionName);

    void onDenied(String permissionName, boolean neverAskAgain);
}
