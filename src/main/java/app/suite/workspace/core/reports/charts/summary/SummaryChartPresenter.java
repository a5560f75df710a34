package app.suite.workspace.core.reports.charts.summary;

/**
 * Named only as the return type of AppComponent.summaryChartPresenter(); no code reads a member of it.
 */
public class SummaryChartPresenter {
}
