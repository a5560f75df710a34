/*
 * Binds TimeEditorContract to TimerEditorResult and declares nothing more; DetailEditorListener
 * uses it as its type argument.
 */
package com.zalvalin.projects.core.timetracking.timer.editor;

import com.zalvalin.projects.core.time.common.editor.TimeEditorContract;
import com.zalvalin.projects.core.timer.editor.result.TimerEditorResult;

public interface TimeEntryEditorCallbacks extends TimeEditorContract<TimerEditorResult> {}
