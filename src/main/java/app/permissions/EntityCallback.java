package app.permissions;

import app.creator.permissions.CreatorPermissions;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;

/**
 * List controller for CreatorPermissions items; its listeners are DataCallbacks of the permissions.
 */
public interface EntityCallback extends ListController<CreatorPermissions, DataCallback<CreatorPermissions>> {
}
