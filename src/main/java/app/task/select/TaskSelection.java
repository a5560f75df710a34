/*
 * Draft item listener for Task keyed by Long that also accepts title updates.
 */
package app.task.select;

import com.zalvalin.projects.business.entity.task.Task;

import app.cache.draft.listener.DraftItemListener;

public interface TaskSelection extends DraftItemListener<Long, Task> {
    void updateTitle(long itemId, CharSequence itemTitle);
}
