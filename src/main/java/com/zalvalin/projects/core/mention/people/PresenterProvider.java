/*
 * Dagger factory for PersonListAdapter that depends on a PersonConverter provider. Each get()
 * resolves the provider and passes the result to newEntry, which constructs a new adapter.
 * DataProvider is one factory that can supply that converter.
 */
package com.zalvalin.projects.core.mention.people;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterProvider implements Factory<PersonListAdapter> {
  private final Provider<PersonConverter> provider;

  public PresenterProvider(Provider<PersonConverter> provider) {
    this.provider = provider;
  }

  public static PresenterProvider of(Provider<PersonConverter> provider) {
    return new PresenterProvider(provider);
  }

  public static PersonListAdapter newEntry(PersonConverter model) {
    return new PersonListAdapter(model);
  }

  @Override
  public PersonListAdapter get() {
    return newEntry(provider.get());
  }
}
