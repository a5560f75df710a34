/*
 * Callback that hands over a listener for tasks keyed by lists of assignee ids.
 */
package app.task.update;

import com.zalvalin.projects.business.entity.task.Task;

import java.util.List;

import app.cache.draft.listener.DraftItemListener;

public interface AssigneeListener {
    void onAssigneesLoaded(DraftItemListener<List<Long>, Task> assigneesListener);
}
