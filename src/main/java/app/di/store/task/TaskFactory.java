/*
 * Supplies MilestonePayloadMapper, the mapper PairFactory takes, with no inputs. The shared
 * factory lives in Holder, and every get returns a new mapper.
 */
package app.di.store.task;

import dagger.internal.Factory;

public final class TaskFactory implements Factory<MilestonePayloadMapper> {
  public static TaskFactory getInstance() {
    return Holder.instance;
  }

  public static MilestonePayloadMapper newInstance() {
    return new MilestonePayloadMapper();
  }

  @Override
  public MilestonePayloadMapper get() {
    return newInstance();
  }

  private static final class Holder {
    private static final TaskFactory instance = new TaskFactory();
  }
}
