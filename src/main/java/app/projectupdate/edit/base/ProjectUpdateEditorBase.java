package app.projectupdate.edit.base;

/**
 * The account component's project update editor; no caller uses a member of it yet.
 */
public interface ProjectUpdateEditorBase { }
