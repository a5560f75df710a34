/*
 * Keeps one callback per request code and, through PermissionHost, either reports an existing
 * grant, shows a rationale, or asks the system. A callback stays registered until a granted result
 * removes it; denials leave it in place, so a retry with the same code reuses it.
 */
package com.zalvalin.ui.components.permissions;

import android.content.pm.PackageManager;
import android.util.SparseArray;

/**
 * Encapsulates the request flow between the internal manager and the host system
 */
class PermissionRequests {

    private final PermissionHost host;
    /**
     * Registering again with the same code replaces the earlier callback.
     */
    private SparseArray<PermissionManager.PermissionCallback> callbacks;

    PermissionRequests(PermissionHost host) {
        this.host = host;
        this.callbacks = new SparseArray<>();
    }

    private void requestSystemPermission(String permission, int requestCode) {
        host.requestPermissions(new String[]{permission}, requestCode);
    }

    void registerCallback(int requestCode, PermissionManager.PermissionCallback callback) {
        callbacks.put(requestCode, callback);
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults) {
        // Requests here always send a one-element array, so this usually runs once; an empty
        // result, as when the system request is interrupted, notifies nothing.
        for (int i = 0; i < permissions.length; i++) {
            switch (grantResults[i]) {
                case PackageManager.PERMISSION_DENIED:
                    notifyDenied(requestCode);
                    break;
                case PackageManager.PERMISSION_GRANTED:
                    final PermissionManager.PermissionCallback callback = callbacks.get(requestCode);
                    if (callback != null) {
                        // onFinished runs before onGranted on this path only; the entry is removed
                        // even when no callback was found.
                        callback.onFinished();
                        callback.onGranted();
                    }

                    callbacks.remove(requestCode);
                    break;
            }
        }
    }

    /**
     * Reached from the positive rationale button; the permission is taken from the callback, not
     * from the original call.
     */
    void requestPermissionFor(int requestCode) {
        final PermissionManager.PermissionCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            requestSystemPermission(callback.getPermission(), requestCode);
        }
    }

    void notifyDenied(int requestCode) {
        final PermissionManager.PermissionCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.onDenied();
        }
    }

    void checkAndRequest(String permission, int requestCode) {
        final PermissionManager.PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }

        // An existing grant calls onGranted directly, without onFinished, and keeps the callback
        // registered.
        if (host.hasPermission(permission)) {
            callback.onGranted();
        } else if (host.shouldShowRequestPermissionRationale(permission)) {
            final Integer rationaleId = callback.getRationaleId();
            // A callback without a rationale string goes straight to the system request.
            if (rationaleId == null) {
                requestSystemPermission(permission, requestCode);
            } else {
                host.showRationale(requestCode, host.getString(rationaleId), permission, callback);
            }
        } else {
            // The framework also reports no rationale before the first request and after the user
            // chose not to be asked again.
            requestSystemPermission(permission, requestCode);
        }
    }
}
