/*
 * Loadable Notebook data for a NotebookListener that also receives ticks, joined with comment
 * routing and reactions; a notebook is removed by its primitive long id.
 */
package app.notebook.comments;

import com.zalvalin.projects.business.entity.notebook.Notebook;

import app.cache.holder.TickListener;
import app.comment.router.CommentRouter;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.reaction.ReactionSender;

public interface NotebookList extends LoadableData<Notebook, NotebookList.NotebookListener>, CommentRouter,
        ReactionSender {
    public interface NotebookListener extends DataListener<Notebook>, TickListener {
    }

    void removeNotebook(long notebookId);
}
