/*
 * Contract for checking a permission by name, recording an int state for it, and requesting
 * permissions under an int request ID with a callback.
 */
package com.zalvalin.projects.core.permissions;

import com.zalvalin.ui.components.permissions.PermissionManager;

public interface PermissionHandler {

    boolean hasPermission(String permission);

    void setPermissionState(String permission, int state);

    void requestPermission(int requestId, PermissionManager.PermissionCallback callback);
}
