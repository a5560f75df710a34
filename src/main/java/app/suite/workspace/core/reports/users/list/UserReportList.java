package app.suite.workspace.core.reports.users.list;

/**
 * Named only as the return type of AppComponent.userReportList(); no code reads a member of it.
 */
public class UserReportList {
}
