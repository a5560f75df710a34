/*
 * Dagger factory that wraps a DraftStore in a new DraftCalendarEventStore on each get, resolving
 * the store provider only at that moment. create and newInstance are static shortcuts for building
 * the factory or the store directly.
 */
package app.calendar.data.api;

import app.draft.store3.DraftStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<DraftCalendarEventStore> {
  private final Provider<DraftStore> clientProvider;

  public ApiClientFactory(Provider<DraftStore> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public DraftCalendarEventStore get() {
    return newInstance(clientProvider.get());
  }

  public static ApiClientFactory create(Provider<DraftStore> clientProvider) {
    return new ApiClientFactory(clientProvider);
  }

  public static DraftCalendarEventStore newInstance(DraftStore client) {
    return new DraftCalendarEventStore(client);
  }
}
