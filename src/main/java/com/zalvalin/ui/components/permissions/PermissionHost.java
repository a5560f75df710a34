package com.zalvalin.ui.components.permissions;

/**
 * Host service to encapsulate the use of Framework permission in one place
 */
interface PermissionHost {
    boolean hasPermission(String permission);
    String getString(int resId);
    void showRationale(int requestCode, String rationale, String permission, PermissionManager.PermissionCallback callback);
    /**
     * PermissionRequests always calls this with a one-element array.
     */
    void requestPermissions(String[] permissions, int requestCode);
    boolean shouldShowRequestPermissionRationale(String permission);
}
