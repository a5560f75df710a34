/*
 * Supplies MilestoneServiceWrapper, which needs no dependencies. getInstance hands back one lazily
 * created factory from Holder, and each get constructs a fresh wrapper.
 */
package app.di.store.model;

import dagger.internal.Factory;

public final class EntityFactory implements Factory<MilestoneServiceWrapper> {
  public static EntityFactory getInstance() {
    return Holder.instance;
  }

  public static MilestoneServiceWrapper newInstance() {
    return new MilestoneServiceWrapper();
  }

  @Override
  public MilestoneServiceWrapper get() {
    return newInstance();
  }

  private static final class Holder {
    private static final EntityFactory instance = new EntityFactory();
  }
}
