package app.suite.workspace.core.reports.charts.trend;

/**
 * Named only as the return type of AppComponent.trendChartPresenter(); no code reads a member of it.
 */
public class TrendChartPresenter {
}
