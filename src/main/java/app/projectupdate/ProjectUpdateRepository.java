package app.projectupdate;

/**
 * The account component's project update repository; no caller uses a member of it yet.
 */
public interface ProjectUpdateRepository { }
