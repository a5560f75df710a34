/*
 * Dagger factory that builds a MultiAccountAnalyticsTracker around an EventLogger. get() pulls a
 * logger from the injected provider and passes it to the static provide(), which callers holding a
 * logger can also call directly.
 */
package com.zalvalin.projects.core.account.activation;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zalvalin.projects.core.analytics.EventLogger;

public final class ActivationPresenterFactory implements Factory<MultiAccountAnalyticsTracker> {
  private final Provider<EventLogger> eventLoggerProvider;

  public ActivationPresenterFactory(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public MultiAccountAnalyticsTracker get() {
    return provide(eventLoggerProvider.get());
  }

  public static ActivationPresenterFactory create(Provider<EventLogger> eventLogger) {
    return new ActivationPresenterFactory(eventLogger);
  }

  public static MultiAccountAnalyticsTracker provide(EventLogger eventLogger) {
    return new MultiAccountAnalyticsTracker(eventLogger);
  }
}
