package app.di.store.list;

import app.prefs.PrefsDefaultsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListFactory implements Factory<MilestoneListDefaults> {
  private final Provider<PrefsDefaultsRepo> dataProvider;

  public ListFactory(Provider<PrefsDefaultsRepo> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static ListFactory create(Provider<PrefsDefaultsRepo> dataProvider) {
    return new ListFactory(dataProvider);
  }

  /**
   * ConfigFactory depends on PrefsDefaultsRepo too. Whether both receive one shared instance
   * depends on that binding's scope.
   */
  public static MilestoneListDefaults newInstance(PrefsDefaultsRepo data) {
    return new MilestoneListDefaults(data);
  }

  @Override
  public MilestoneListDefaults get() {
    return newInstance(dataProvider.get());
  }
}
