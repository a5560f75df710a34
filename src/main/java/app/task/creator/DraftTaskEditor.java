/*
 * Draft store contract for creating or editing a task. Besides the draft lifecycle, it loads
 * assignees, followers and tags through status callbacks and loads the board column. It also
 * applies task field updates and receives picked URIs, reporting to the board-column and URI
 * listeners set on it.
 */
package app.task.creator;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import java.util.List;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;
import app.loader.callback.StatusCallback;
import project.details.ProjectIdentified;
import app.task.update.TaskUpdater;
import app.tasklist.presenter.id.TaskListIdSink;
import app.upload.attachment.UriCallbacks;
import app.upload.attachment.UriListener;

public interface DraftTaskEditor extends DraftStore<DraftTask, Long, Task, DraftTaskEditor.DraftTaskListener>, ProjectIdentified, TaskListIdSink, TaskUpdater, UriCallbacks {
    void loadAssignees(StatusCallback<List<Person>> statusCallback);

    void loadFollowers(StatusCallback<List<Person>> statusCallback);

    void setBoardColumnListener(BoardColumnListener boardColumnListener);

    void setUriListener(UriListener uriListener);

    void loadTags(StatusCallback<List<Tag>> statusCallback);

    void loadBoardColumn(boolean isLoadingTask);

    /**
     * Told when a draft is created, updated or saved, on top of the base DraftListener callbacks.
     */
    public interface DraftTaskListener extends DraftListener<DraftTask, Long, Task> {
        void onDraftCreated(DraftTask draft);

        void onDraftUpdated(DraftTask draft);

        void onDraftSaved(DraftTask draft);
    }

    /**
     * Gets the loaded board column through StatusCallback, plus a separate signal when a column is
     * selected.
     */
    public interface BoardColumnListener extends StatusCallback<BoardColumn> {
        void onColumnSelected();
    }
}
