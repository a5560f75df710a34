package app.messages.edit.base;

import app.timelog.model.TimeLogBase;

/**
 * Declares no members; it carries only the TimeLogBase default project id contract.
 */
public interface MessageEditorBase extends TimeLogBase { }
