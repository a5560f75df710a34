/*
 * Lets a presenter clear the time editor, set its text and show a range by mode, start and end.
 */
package com.zalvalin.projects.core.time.common.editor;

import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;

public interface TimeEditorView extends ProjectMetricsView {
    void clearEditor();

    void setEditorText(CharSequence text);

    void updateTimeRange(int mode, long start, long end);
}
