package app.account.permissions2;

import app.me.account.AccountSettings;
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions;

public interface PermissionsStore extends AccountSettings {
    /**
     * Implementations receive the user permissions and the notify flag together in a single call.
     */
    void updatePermissions(UserPermissions permissions, boolean notify);
}
