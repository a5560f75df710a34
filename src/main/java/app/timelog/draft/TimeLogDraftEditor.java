package app.timelog.draft;

import com.zalvalin.projects.business.entity.time.log.TimeLog;
import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog;

import app.settings.draft.DraftTimeEditor;

/**
 * Binds DraftTimeEditor to time-log drafts and entities and adds setDateRange from
 * TimeLogDateRangeView.
 */
public interface TimeLogDraftEditor extends DraftTimeEditor<DraftTimeLog,TimeLog, TimeLogDraftEditor.TimeLogDraftEditorListener>, TimeLogDateRangeView {

    /**
     * Loads the log into the draft; the draft's send then updates that log.
     */
    void editTimeLog(long timeLogId);

    public interface TimeLogDraftEditorListener extends DraftTimeEditorListener<DraftTimeLog,TimeLog> {
    }

}
