/*
 * Builds a BoardCardConverter around a TaskConverter. get asks loggerProvider for a value on each
 * call and passes it to newInstance, so each call returns a new converter.
 */
package app.analytics.tracking2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.data.request2.TaskConverter;

public final class AnalyticsTrackerProvider
        implements Factory<BoardCardConverter> {
  /**
   * Supplies the TaskConverter that the converter constructor takes as its only argument.
   */
  private final Provider<TaskConverter> loggerProvider;

  public AnalyticsTrackerProvider(Provider<TaskConverter> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static AnalyticsTrackerProvider create(
          Provider<TaskConverter> loggerProvider) {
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
