package app.suite.workspace.core.milestones.delete;

/**
 * Named only as the return type of AppComponent.milestoneDeleter(); no code reads a member of it.
 */
public class MilestoneDeleter {
}
