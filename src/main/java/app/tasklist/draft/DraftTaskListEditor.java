package app.tasklist.draft;

import com.zalvalin.projects.business.entity.tasklist.TaskList;
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList;

import app.cache.draft.DraftStore;

/**
 * Draft store keyed by Long that also edits the name and description.
 */
public interface DraftTaskListEditor extends DraftStore<DraftTaskList,Long,TaskList,Object>, DraftTaskListNameEditor {

    void setParentId(long parentId);
}
