/*
 * Presenter contract that loads timer pages into a TimerEditorView and also takes flag requests,
 * state refreshes, project identity and task removal. A TimerSelectionListener bound through
 * bindListener is a second receiver, for selection, flag and running-state callbacks.
 */
package app.timer;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage;

import app.paging.listener.DataListener;
import app.pagination.LoadableData;
import app.tasks.contract.TaskRemover;
import app.timer.actions.TimerFlagListener;
import app.timer.actions.TimerFlagsView;
import app.timer.events.TimerEventListener;
import app.timer.sync.TimerStateObserver;
import project.details.ProjectIdentified;

/**
 * Presenter contract defining timer actions
 */
public interface TimerPresenter extends LoadableData<ProjectsTimerPage, TimerPresenter.TimerEditorView>,
  TimerFlagListener, TimerStateObserver, ProjectIdentified, TaskRemover {

    void refresh();

    /**
     * Bind the {@link TimerSelectionListener} with this presenter
     */
    void bindListener(TimerSelectionListener listener);

    void release();

    /**
     * One view type that receives timer pages, timer start and stop events, and single-timer data
     * through the cache holder's DataListener.
     */
    interface TimerEditorView extends DataListener<ProjectsTimerPage>, TimerEventListener, app.cache.holder.DataListener<ProjectsTimer> {

    }

    /**
     * The view interface for receiving callback when a timer is selected
     */
    interface TimerSelectionListener extends TimerFlagsView, TimerContract.TimerStateListener {

        /**
         * Receives the id of the timer that was selected.
         */
        void selectTimer(long timerId);
    }
}
