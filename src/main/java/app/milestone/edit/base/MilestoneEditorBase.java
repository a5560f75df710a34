package app.milestone.edit.base;

import app.tasks.editor.TextEditor;

/**
 * The account component's milestone defaults: the milestone list's stored filter text
 * (MilestoneListDefaults), read and written through TextEditor.
 */
public interface MilestoneEditorBase extends TextEditor { }
