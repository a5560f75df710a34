package app.timer;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

/**
 * Loads the timer whose id is set
 */
public interface TimerDeleter extends ListController<ProjectsTimer, DataCallback<ProjectsTimer>> {

    /**
     * The timer is identified by its long id, the same key type the timer draft sources use.
     */
    void setTimerId(long timerId);
}
