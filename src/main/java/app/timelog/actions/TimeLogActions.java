package app.timelog.actions;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.time.log.TimeLogPage;

import app.pagination.LoadableData;
import app.people.selection.PersonSelectionView;

/**
 * Contract defining time log actions
 */
public interface TimeLogActions extends LoadableData<TimeLogPage, DataListener<TimeLogPage>>
{
    /**
     * Start and stop both take only the log id, so callers address a log by id, not by object.
     */
    void startLog(long logId);

    void stopLog(long logId);

    void applyEditor(PersonSelectionView view);
}
