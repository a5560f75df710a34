package app.milestone.edit.base;

/**
 * The account component's milestone editor; no caller uses a member of it yet.
 */
public interface MilestoneEditorBase { }
