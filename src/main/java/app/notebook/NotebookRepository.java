/*
 * Declares notebook requests, each returned as a DataRequestBuilder rather than a result: a page
 * of notebook content keyed by NotebookParams, one notebook by id, and a list of notebooks. The
 * repository can also be cleared.
 */
package app.notebook;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.notebook.Notebook;
import com.zalvalin.projects.business.entity.notebook.NotebookPage;

import app.cache.Clearable;

import java.util.List;

public interface NotebookRepository extends Clearable {
    /**
     * Interface fields are implicitly static and final, so this initializer calls initHolder once,
     * when the interface itself is initialised.
     */
    boolean holderInitialized = initHolder();

    static boolean initHolder() {
        // Touches the holder so it is initialised together with the interface.
        NotebookRepositoryHolder holder = NotebookRepositoryHolder.INSTANCE;
        return true;
    }

    DataRequestBuilder<NotebookPage> loadPages(NotebookParams notebookParams);

    DataRequestBuilder<Notebook> getNotebook(long notebookId);

    DataRequestBuilder<List<Notebook>> listNotebooks(NotebookParams notebookParams);

    /**
     * The private constructor makes INSTANCE the only instance of this holder.
     */
    final class NotebookRepositoryHolder {
        static final NotebookRepositoryHolder INSTANCE = new NotebookRepositoryHolder();

        private NotebookRepositoryHolder() {
        }
    }
}
