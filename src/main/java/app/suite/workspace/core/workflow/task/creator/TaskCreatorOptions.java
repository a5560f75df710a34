package app.suite.workspace.core.workflow.task.creator;

/**
 * Named only as the return type of AppComponent.taskCreatorOptions(); no code reads a member of it.
 */
public class TaskCreatorOptions {
}
