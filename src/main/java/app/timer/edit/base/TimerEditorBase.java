/*
 * Extends TimeLogEditor unchanged and declares no members of its own.
 */
package app.timer.edit.base;

import app.timelog.edit.TimeLogEditor;

public interface TimerEditorBase extends TimeLogEditor { }
