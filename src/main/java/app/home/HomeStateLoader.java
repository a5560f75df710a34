/*
 * Controls HomePermissions data and reports results to a DataCallback of that type.
 */
package app.home;

import app.data.loader.ListController;
import app.home.permissions.HomePermissions;
import app.loader.callback.DataCallback;

public interface HomeStateLoader extends ListController<HomePermissions, DataCallback<HomePermissions>> {
}
