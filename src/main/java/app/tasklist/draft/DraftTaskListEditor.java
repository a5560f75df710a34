/*
 * Long-keyed draft store for DraftTaskList drafts and TaskList entities, with inherited name and
 * description setters plus a parent id setter.
 */
package app.tasklist.draft;

import com.zalvalin.projects.business.entity.tasklist.TaskList;
import com.zalvalin.projects.business.entity.tasklist.creator.DraftTaskList;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;

public interface DraftTaskListEditor extends DraftStore<DraftTaskList,Long,TaskList,DraftListener<DraftTaskList,Long,TaskList>>, DraftTaskListNameEditor {

    void setParentId(long parentId);
}
