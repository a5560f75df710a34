package app.activities;

import app.paging.listener.DataListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.url.UrlBuilder;

import com.zalvalin.projects.business.entity.activity.ActivityPage;

/**
 * Loads pages of ActivityPage and builds URLs. Its listener is a DataListener of the page.
 */
public interface ActivityPresenter extends
        LoadableData<ActivityPage, DataListener<ActivityPage>>,
        UrlBuilder {

    void setProjectId(final long projectId);
}
