package app.suite.workspace.core.workflow.task.creator;

/**
 * Named only as the return type of AppComponent.taskCreatorView(); no code reads a member of it.
 */
public class TaskCreatorView {
}
