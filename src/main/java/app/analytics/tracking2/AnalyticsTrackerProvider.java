package app.analytics.tracking2;

import app.data.request2.TaskConverter;

/**
 * Supplies BoardCardConverter, built from a TaskConverter held under the name loggerProvider; each
 * get() returns a new converter.
 */
public final class AnalyticsTrackerProvider
        implements h.b.c<BoardCardConverter> {
  private final i.a.a<TaskConverter> loggerProvider;

  public AnalyticsTrackerProvider(i.a.a<TaskConverter> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static AnalyticsTrackerProvider create(
          i.a.a<TaskConverter> loggerProvider) {
    return new AnalyticsTrackerProvider(loggerProvider);
  }

  public static BoardCardConverter newInstance(TaskConverter logger) {
    return new BoardCardConverter(logger);
  }

  @Override
  public BoardCardConverter get() {
    return newInstance(loggerProvider.get());
  }
}
