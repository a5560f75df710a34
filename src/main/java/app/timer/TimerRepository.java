/*
 * List controller that sends timer pages to a TimerDialog and is scoped by project and task ids.
 * loadTimers reports to a per-item listener rather than to the dialog.
 */
package app.timer;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage;

import app.cache.draft.listener.DraftItemListener;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;

public interface TimerRepository extends ListController<ProjectsTimerPage, TimerRepository.TimerDialog> {

    void loadTimers(DraftItemListener<Long, ProjectsTimer> listener);

    void setProjectId(long projectId);

    void setTaskId(long taskId);

    void clearSelection();

    long getProjectId();

    /**
     * Page callback that can also show a dialog and take one updated timer.
     */
    interface TimerDialog extends DataCallback<ProjectsTimerPage> {
        void showDialog();

        void updateTimer(ProjectsTimer timer);
    }
}
