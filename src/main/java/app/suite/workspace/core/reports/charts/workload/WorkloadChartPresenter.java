package app.suite.workspace.core.reports.charts.workload;

/**
 * Named only as the return type of AppComponent.workloadChartPresenter(); no code reads a member of it.
 */
public class WorkloadChartPresenter {
}
