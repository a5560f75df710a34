package app.suite.workspace.core.reports.users;

/**
 * Named only as the return type of AppComponent.userReportPresenter(); no code reads a member of it.
 */
public class UserReportPresenter {
}
