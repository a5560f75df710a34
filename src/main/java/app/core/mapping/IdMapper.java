/*
 * List controller of Void that also maps local ids to other ids.
 */
package app.core.mapping;

import app.base.callbacks.VoidCallback;
import app.data.loader.ListController;

public interface IdMapper extends ListController<Void, VoidCallback> {
    long mapId(long localId);
}
