/*
 * Draft source with no draft value, keyed by id lists and yielding a Task, that also applies every
 * TaskUpdater field update.
 */
package app.task.update;

import com.zalvalin.projects.business.entity.task.Task;

import java.util.List;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;

public interface TaskRemoverLoader extends DraftSource<Void, List<? extends Long>, Task, DraftItemListener<List<? extends Long>, Task>>, TaskUpdater {}
