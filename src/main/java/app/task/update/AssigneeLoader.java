/*
 * Draft source with no draft value, keyed by lists of ids and yielding a Task. It can also mark
 * tasks complete and accept strings.
 */
package app.task.update;

import com.zalvalin.projects.business.entity.task.Task;

import java.util.List;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import app.listener.StringListener;

public interface AssigneeLoader extends DraftSource<Void, List<? extends Long>, Task, DraftItemListener<List<? extends Long>, Task>>, TaskCompletionSetter, StringListener {

}
