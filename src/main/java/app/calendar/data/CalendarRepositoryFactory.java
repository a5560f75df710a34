/*
 * Dagger factory for CalendarEventService, which it builds from an event-type mapper, two request
 * mappers and the API client. Providers stay unresolved until get, which draws one instance from
 * each and forwards them through newInstance in constructor order. create is a static wrapper
 * around the constructor.
 */
package app.calendar.data;

import app.calendar.data.config.CalendarApiClient;
import app.calendar.data.source.CalendarEventRequestMapper;
import app.calendar.data.source.DeleteCalendarEventRequestMapper;
import app.calendar.data.eventtype.CalendarEventTypeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepositoryFactory implements Factory<CalendarEventService> {
  private final Provider<CalendarEventTypeMapper> typeMapperProvider;

  private final Provider<CalendarEventRequestMapper> requestMapperProvider;

  private final Provider<DeleteCalendarEventRequestMapper> deleteMapperProvider;

  private final Provider<CalendarApiClient> apiClientProvider;

  public CalendarRepositoryFactory(
      Provider<CalendarEventTypeMapper> typeMapperProvider,
      Provider<CalendarEventRequestMapper> requestMapperProvider,
      Provider<DeleteCalendarEventRequestMapper> deleteMapperProvider,
      Provider<CalendarApiClient> apiClientProvider) {
    this.typeMapperProvider = typeMapperProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.deleteMapperProvider = deleteMapperProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CalendarEventService get() {
    // A new CalendarEventService is built on each call and each provider is asked again, so any
    // scoping lives in the providers.
    return newInstance(
        typeMapperProvider.get(),
        requestMapperProvider.get(),
        deleteMapperProvider.get(),
        apiClientProvider.get());
  }

  public static CalendarRepositoryFactory create(
      Provider<CalendarEventTypeMapper> typeMapperProvider,
      Provider<CalendarEventRequestMapper> requestMapperProvider,
      Provider<DeleteCalendarEventRequestMapper> deleteMapperProvider,
      Provider<CalendarApiClient> apiClientProvider) {
    return new CalendarRepositoryFactory(typeMapperProvider, requestMapperProvider, deleteMapperProvider, apiClientProvider);
  }

  /**
   * Usable without Dagger: the three mappers and the client can be passed straight in, in the
   * order the CalendarEventService constructor expects.
   */
  public static CalendarEventService newInstance(CalendarEventTypeMapper typeMapper,
      CalendarEventRequestMapper requestMapper, DeleteCalendarEventRequestMapper deleteMapper,
      CalendarApiClient apiClient) {
    return new CalendarEventService(typeMapper, requestMapper, deleteMapper, apiClient);
  }
}
