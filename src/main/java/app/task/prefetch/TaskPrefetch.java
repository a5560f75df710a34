/*
 * List controller over TaskPage whose callback receives prefetched tasks together with their
 * DataParams, plus tick events. prefetchTask requests a single task by its id.
 */
package app.task.prefetch;

import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.cache.holder.TickListener;
import app.data.loader.ListController;
import app.interactor.params.DataParams;
import app.loader.callback.DataCallback;

import java.util.List;

public interface TaskPrefetch extends ListController<TaskPage, TaskPrefetch.PrefetchCallback> {

    public interface PrefetchCallback extends DataCallback<TaskPage>, TickListener {
        void onPrefetched(List<? extends Task> tasks, DataParams dataParams);
    }

    void prefetchTask(long taskId);
}
