/*
 * Builds a TaskRequestConverter from a ReminderPayloadMapper obtained from the injected provider.
 * SessionFactory is a Factory that yields such mappers.
 */
package app.task.request;

import dagger.internal.Factory;
import javax.inject.Provider;
import task.reminder.mapper.ReminderPayloadMapper;

public final class StoreProvider implements Factory<TaskRequestConverter> {
  private final Provider<ReminderPayloadMapper> source;

  public StoreProvider(Provider<ReminderPayloadMapper> source) {
    this.source = source;
  }

  public static StoreProvider create(Provider<ReminderPayloadMapper> source) {
    return new StoreProvider(source);
  }

  public static TaskRequestConverter newInstance(ReminderPayloadMapper reminderPayloadMapper) {
    return new TaskRequestConverter(reminderPayloadMapper);
  }

  @Override
  public TaskRequestConverter get() {
    // The mapper is pulled at each call, so every converter gets whatever instance the provider
    // returns at that moment.
    return newInstance(source.get());
  }
}
