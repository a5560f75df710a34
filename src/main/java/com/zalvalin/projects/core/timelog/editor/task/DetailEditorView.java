/*
 * Binds the editor presenter contract to TimeLogRangeProvider and declares nothing else.
 */
package com.zalvalin.projects.core.timelog.editor.task;

import app.timelog.defaults.TimeLogRangeProvider;
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterContract;

public interface DetailEditorView extends TimeEditorPresenterContract<TimeLogRangeProvider> {}
