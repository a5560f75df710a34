package app.di.module;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<MessageDraftRepo> {
  private final Provider<DraftStore> dependencyProvider;

  public ModelFactory(Provider<DraftStore> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ModelFactory create(Provider<DraftStore> dependencyProvider) {
    return new ModelFactory(dependencyProvider);
  }

  /**
   * Public and static so a caller that already holds a DraftStore can build a MessageDraftRepo
   * without going through the provider.
   */
  public static MessageDraftRepo newInstance(DraftStore store) {
    return new MessageDraftRepo(store);
  }

  @Override
  public MessageDraftRepo get() {
    return newInstance(dependencyProvider.get());
  }
}
