/*
 * Supplies ReminderPayloadMapper objects, which need no dependencies. The shared factory comes
 * from getInstance, and each get() or create() makes a fresh mapper.
 */
package task.reminder.mapper;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<ReminderPayloadMapper> {
  @Override
  public ReminderPayloadMapper get() {
    return create();
  }

  public static SessionFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ReminderPayloadMapper create() {
    return new ReminderPayloadMapper();
  }

  /**
   * Holder is loaded only when getInstance first reads INSTANCE, and that is when the single
   * factory is made.
   */
  private static final class Holder {
    private static final SessionFactory INSTANCE = new SessionFactory();
  }
}
