package app.milestone.defaults;

import app.base.callbacks.VoidCallback;
import app.data.loader.ListController;

/**
 * Loading uses Void types; the default filter is read and written only through the two methods below.
 */
public interface MilestoneTitleView extends ListController<Void, VoidCallback> {
    void setDefaultFilter(String status);

    String getDefaultFilter();
}
