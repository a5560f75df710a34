/*
 * Contract for loading pages of time logs into a DataListener, scoped by project id and task id
 * setters, plus a hook that takes a person selection view.
 */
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
    void setProjectId(long projectId);

    void setTaskId(long taskId);

    void applyEditor(PersonSelectionView view);
}
