/*
 * DraftTimeEditorView that also takes a date range as two Date values.
 */
package app.timelog.draft;

import java.util.Date;

import app.settings.draft.DraftTimeEditorView;

public interface TimeLogDateRangeView extends DraftTimeEditorView {

    void setDateRange(Date date, Date worked);

}
