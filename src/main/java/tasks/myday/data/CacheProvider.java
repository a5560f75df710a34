/*
 * Builds a MyDayTaskConverter around a TaskConverter from the injected provider.
 * PreferenceCacheProvider and SessionProvider both ask for this converter type.
 */
package tasks.myday.data;

import app.data.request2.TaskConverter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheProvider implements Factory<MyDayTaskConverter> {
  private final Provider<TaskConverter> source;

  public CacheProvider(Provider<TaskConverter> source) {
    this.source = source;
  }

  public static CacheProvider create(Provider<TaskConverter> source) {
    return new CacheProvider(source);
  }

  public static MyDayTaskConverter newInstance(TaskConverter taskConverter) {
    return new MyDayTaskConverter(taskConverter);
  }

  @Override
  public MyDayTaskConverter get() {
    // A new MyDayTaskConverter is made per call, so repository and data source share a converter
    // only if the binding is scoped.
    return newInstance(source.get());
  }
}
