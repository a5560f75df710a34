package app.suite.workspace.core.reports.users.detail;

/**
 * Named only as the return type of AppComponent.userReportDetail(); no code reads a member of it.
 */
public class UserReportDetail {
}
