/*
 * Wraps a PermissionManager so callers can register callbacks, check permissions and start
 * requests.
 */
package com.zalvalin.projects.core.attachment

import androidx.fragment.app.FragmentManager
import com.zalvalin.ui.components.permissions.PermissionManager

class PermissionRequester(private val fragmentManagerProvider: () -> FragmentManager) {

    /**
     * Lazy, so the FragmentManager provider runs only on the first permission call and not at
     * construction.
     */
    private val permissionManager: PermissionManager by lazy {
        PermissionManager.findOrAdd(fragmentManagerProvider.invoke())
    }

    fun requestPermission(requestCode: Int, request: PermissionManager.PermissionCallback) {
        permissionManager.withCallback(requestCode, request)
    }

    fun hasPermission(permission: String): Boolean = permissionManager.hasPermission(permission)

    fun updatePermission(permission: String, requestCode: Int) = permissionManager.requestPermission(permission, requestCode)
}
