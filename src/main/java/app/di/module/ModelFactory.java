/*
 * Builds a MessageDraftRepo around a DraftStore. get asks draftStoreProvider for a store and
 * passes it to newInstance, so each call yields a new repo. Whether the store itself is shared
 * depends on how its provider is bound.
 */
package app.di.module;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<MessageDraftRepo> {
  private final Provider<DraftStore> draftStoreProvider;

  public ModelFactory(Provider<DraftStore> draftStoreProvider) {
    this.draftStoreProvider = draftStoreProvider;
  }

  public static ModelFactory create(Provider<DraftStore> draftStoreProvider) {
    return new ModelFactory(draftStoreProvider);
  }

  public static MessageDraftRepo newInstance(DraftStore store) {
    return new MessageDraftRepo(store);
  }

  @Override
  public MessageDraftRepo get() {
    return newInstance(draftStoreProvider.get());
  }
}
