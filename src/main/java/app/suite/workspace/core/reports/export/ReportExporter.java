package app.suite.workspace.core.reports.export;

/**
 * Named only as the return type of AppComponent.reportExporter(); no code reads a member of it.
 */
public class ReportExporter {
}
