package app.notebook.page;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.notebook.NotebookPage;

import app.pagination.LoadableData;

public interface NotebookPageView extends LoadableData<NotebookPage, DataListener<NotebookPage>> {
    /**
     * Takes a primitive long, so the project id can never be null.
     */
    void setProjectId(long projectId);
}
