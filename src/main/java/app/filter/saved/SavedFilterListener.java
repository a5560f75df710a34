/*
 * Controls SavedFilter data through a plain DataCallback, takes String input through
 * StringListener, and selects a filter by its primitive long id.
 */
package app.filter.saved;

import com.zalvalin.projects.business.entity.filter.SavedFilter;

import app.data.loader.ListController;
import app.listener.StringListener;
import app.loader.callback.DataCallback;

public interface SavedFilterListener extends ListController<SavedFilter,DataCallback<SavedFilter>>,StringListener {

    void selectFilter(long filterId);
}
