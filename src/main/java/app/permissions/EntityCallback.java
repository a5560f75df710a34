package app.permissions;

import app.creator.permissions.CreatorPermissions;
import app.data.loader.ListController;

/**
 * List controller for CreatorPermissions items; its listener type is left as Object.
 */
public interface EntityCallback extends ListController<CreatorPermissions, Object> {
}
