/*
 * Adds nothing to TimeLogEditor and declares no members of its own.
 */
package app.timelog.edit.base;

import app.timelog.edit.TimeLogEditor;

public interface TimeLogEditorBase extends TimeLogEditor { }
