package app.suite.workspace.core.tasks.sort;

/**
 * Named only as the return type of AppComponent.taskSortView(); no code reads a member of it.
 */
public class TaskSortView {
}
