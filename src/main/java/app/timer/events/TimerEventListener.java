package app.timer.events;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;

public interface TimerEventListener {

    /**
     * Counterpart of onTimerStopped; both receive the whole timer, not just its id.
     */
    void onTimerStarted(ProjectsTimer timer);

    /*
     * Called when a timer is stopped
     */
    void onTimerStopped(ProjectsTimer timer);
}
