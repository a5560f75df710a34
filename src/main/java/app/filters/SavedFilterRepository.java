/*
 * Fetches one saved filter by id, a list of filters, or the filter options for given params, each
 * as a DataRequest builder. The initialized field is computed when the interface is initialized
 * and loads SavedFilterRepositoryHolder, whose private constructor leaves INSTANCE as the only
 * instance made.
 */
package app.filters;

import app.cache.Clearable;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.filter.SavedFilter;
import com.zalvalin.projects.business.entity.filter.SavedFilterList;

import java.util.List;

public interface SavedFilterRepository extends Clearable {

    DataRequest.DataRequestBuilder<SavedFilter> getSavedFilter(long filterId);

    DataRequest.DataRequestBuilder<SavedFilterList> getFilterOptions(SavedFilterParams params);

    DataRequest.DataRequestBuilder<List<SavedFilter>> listSavedFilters(SavedFilterParams params);

    boolean initialized = initialize();

    // Loads the holder class together with the interface.
    static boolean initialize() {
        // Reading INSTANCE initializes the holder class and builds its instance.
        SavedFilterRepositoryHolder holder = SavedFilterRepositoryHolder.INSTANCE;
        return true;
    }

    public static final class SavedFilterRepositoryHolder {
        static final SavedFilterRepositoryHolder INSTANCE = new SavedFilterRepositoryHolder();

        private SavedFilterRepositoryHolder() {
        }
    }
}
