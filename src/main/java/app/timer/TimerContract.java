/*
 * Combines a draft source over CreateProjectsTimerPayload, Long keys and ProjectsTimer with a
 * timer-page callback, state refresh, project identity and task removal, and declares no methods
 * of its own.
 */
package app.timer;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;
import app.loader.callback.DataCallback;
import app.projects.timer.payload.CreateProjectsTimerPayload;
import app.tasks.contract.TaskRemover;
import app.timer.sync.TimerStateObserver;
import project.details.ProjectIdentified;

public interface TimerContract extends DraftSource<CreateProjectsTimerPayload, Long, ProjectsTimer, TimerContract.TimerStateListener>,
  DataCallback<ProjectsTimerPage>, TimerStateObserver, ProjectIdentified, TaskRemover {

    /**
     * Item listener for Long-keyed timers that is also given a running flag.
     */
    interface TimerStateListener extends DraftItemListener<Long, ProjectsTimer> {
        void setRunning(boolean running);
    }
}
