/*
 * View for one saved filter, set by long id and name, refreshed on demand and tied to a project.
 * Its listener receives SavedFilter data and onFilterSaved with the name, project id and whether
 * the name changed.
 */
package app.filter.saved.view;

import com.zalvalin.projects.business.entity.filter.SavedFilter;

import app.data.loader.ListController;
import app.listener.StringListener;
import app.loader.callback.DataCallback;
import project.details.ProjectIdentified;

public interface SavedFilterView extends ListController<SavedFilter,SavedFilterView.SavedFilterViewListener>,StringListener,ProjectIdentified{

    void setFilterId(long keyId);

    void setFilterName(String name);

    void refresh();

    public interface SavedFilterViewListener extends DataCallback<SavedFilter> {

        void onFilterSaved(String filterName, long projectId, boolean nameChanged);
    }
}
