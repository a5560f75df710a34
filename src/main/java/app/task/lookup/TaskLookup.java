/*
 * Entity store of Task keyed by Long ids, typed with NoDeleteArgs, that notifies EntityListener
 * listeners.
 */
package app.task.lookup;

import com.zalvalin.projects.business.entity.task.Task;

import app.cache.entity.EntityStore;
import app.cache.entity.EntityListener;
import app.cache.entity.NoDeleteArgs;

public interface TaskLookup extends EntityStore<Long, Task, NoDeleteArgs, EntityListener<Long, Task>> {}
