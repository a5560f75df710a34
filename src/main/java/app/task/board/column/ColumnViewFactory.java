/*
 * Dagger factory that builds a TaskFilterDefaultsStore from a user session, a task note store and
 * an app-event broadcast dispatcher. get() resolves all three providers on each call and hands the
 * results to create, so every get() builds a new store. Callers that already hold the three
 * dependencies can call create directly and skip the providers.
 */
package app.task.board.column;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.account.presenter.UserSession;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import task.option.TaskNoteStore;

public final class ColumnViewFactory implements Factory<TaskFilterDefaultsStore> {
  /**
   * Providers are kept instead of resolved values, so each dependency is fetched only when get()
   * runs.
   */
  private final Provider<UserSession> userSessionProvider;
  private final Provider<TaskNoteStore> noteStoreProvider;
  private final Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider;

  public ColumnViewFactory(
      Provider<UserSession> userSessionProvider,
      Provider<TaskNoteStore> noteStoreProvider,
      Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
    this.userSessionProvider = userSessionProvider;
    this.noteStoreProvider = noteStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ColumnViewFactory of(
      Provider<UserSession> userSessionProvider,
      Provider<TaskNoteStore> noteStoreProvider,
      Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
    return new ColumnViewFactory(userSessionProvider, noteStoreProvider, dispatcherProvider);
  }

  public static TaskFilterDefaultsStore create(
      UserSession userSession,
      TaskNoteStore noteStore,
      BroadcastDispatcher<AppEventType> dispatcher) {
    return new TaskFilterDefaultsStore(userSession, noteStore, dispatcher);
  }

  @Override
  public TaskFilterDefaultsStore get() {
    return create(userSessionProvider.get(), noteStoreProvider.get(), dispatcherProvider.get());
  }
}
