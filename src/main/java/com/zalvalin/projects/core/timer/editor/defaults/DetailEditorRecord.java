/*
 * Binds the editor presenter contract to TimerSyncContract and declares nothing else.
 */
package com.zalvalin.projects.core.timer.editor.defaults;

import app.timer.contract.TimerSyncContract;
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterContract;

public interface DetailEditorRecord extends TimeEditorPresenterContract<TimerSyncContract> {}
