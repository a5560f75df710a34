/*
 * Time draft editor for DraftProjectsTimer over ProjectsTimer, pointed at a timer by its id; its
 * listener adds a saveDraft callback that carries the draft timer.
 */
package app.timer.draft;

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer;

import app.settings.draft.DraftTimeEditor;

public interface TimerDraftEditor extends DraftTimeEditor<DraftProjectsTimer, ProjectsTimer, TimerDraftEditor.DraftEditorListener> {

    void setTimerId(long timerId);

    interface DraftEditorListener extends DraftTimeEditor.DraftTimeEditorListener<DraftProjectsTimer, ProjectsTimer> {

        void saveDraft(DraftProjectsTimer timer);
    }
}
