package app.suite.workspace.core.workflow.timelog;

/**
 * Named only as the return type of AppComponent.timeLogContract(); no code reads a member of it.
 */
public class TimeLogContract {
}
