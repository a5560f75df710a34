/*
 * Combines a listing source of NotebookPage keyed by NotebookParams with NotebookPageView's
 * loadable data and project id setter.
 */
package app.notebook.page;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.notebook.NotebookPage;

import app.cache.sync.ListingSource;
import app.notebook.NotebookParams;

public interface NotebookPageController extends ListingSource<NotebookPage, NotebookParams, DataListener<NotebookPage>>,
        NotebookPageView {
}
