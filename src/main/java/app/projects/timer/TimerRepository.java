/*
 * Creates, reads, lists, updates, pauses, resumes, completes and deletes timers, each returned as
 * a DataRequest builder. Create, update, pause and resume return the ProjectsTimer, while
 * completeTimer and deleteTimer yield a Long. As in the other repositories, the initialized field
 * runs initialize during interface initialization, and that call loads TimerRepositoryHolder.
 */
package app.projects.timer;

import app.cache.Clearable;
import app.projects.timer.payload.CreateProjectsTimerPayload;
import app.projects.timer.payload.UpdateProjectsTimerPayload;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage;

import java.util.List;

public interface TimerRepository extends Clearable {

    DataRequest.DataRequestBuilder<ProjectsTimer> createTimer(CreateProjectsTimerPayload form);

    DataRequest.DataRequestBuilder<List<ProjectsTimer>> listTimers(ProjectsTimerParams params);

    DataRequest.DataRequestBuilder<ProjectsTimer> updateTimer(long timerId, UpdateProjectsTimerPayload form);

    /**
     * Yields a Long, not the ProjectsTimer that pauseTimer and resumeTimer return.
     */
    DataRequest.DataRequestBuilder<Long> completeTimer(long timerId);

    DataRequest.DataRequestBuilder<ProjectsTimer> resumeTimer(
            long timerId);

    DataRequest.DataRequestBuilder<ProjectsTimer> getTimer(long timerId);

    DataRequest.DataRequestBuilder<ProjectsTimer> pauseTimer(long timerId);

    /**
     * Returns a paged summary and takes the same params as listTimers.
     */
    DataRequest.DataRequestBuilder<ProjectsTimerPage> getTimerSummary(ProjectsTimerParams params);

    DataRequest.DataRequestBuilder<Long> deleteTimer(long timerId);


    boolean initialized = initialize();

    // Loads the holder class together with the interface.
    static boolean initialize() {
        TimerRepositoryHolder holder = TimerRepositoryHolder.INSTANCE;
        return true;
    }

    public static final class TimerRepositoryHolder {
        static final TimerRepositoryHolder INSTANCE = new TimerRepositoryHolder();

        private TimerRepositoryHolder() {
        }
    }
}
