/*
 * Combines the refresh callback and permission handler contracts into one type and adds no members
 * of its own.
 */
package com.zalvalin.projects.core.download;

import com.zalvalin.projects.core.attachment.RefreshCallback;
import com.zalvalin.projects.core.permissions.PermissionHandler;

public interface PermissionStore extends RefreshCallback, PermissionHandler {
}
