/*
 * Supplies CurrentAccountPresenter instances to Dagger by implementing Factory over three
 * Providers. Each get() call asks the repository, user-session and dispatcher providers for a
 * value and hands them to newInstance(), which constructs a new presenter every time; no instance
 * is kept. create() is the static entry point for wrapping the providers.
 */
package app.account.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.me.MeRepository;

public final class UserSettingsProvider implements Factory<CurrentAccountPresenter> {
    private final Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider;
    private final Provider<MeRepository> meRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;

    public UserSettingsProvider(Provider<MeRepository> meRepositoryProvider, Provider<UserSession> userSessionProvider, Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        this.meRepositoryProvider = meRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static UserSettingsProvider create(Provider<MeRepository> meRepositoryProvider, Provider<UserSession> userSessionProvider, Provider<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        return new UserSettingsProvider(meRepositoryProvider, userSessionProvider, dispatcherProvider);
    }

    /**
     * Takes resolved dependencies in constructor order (repository, session, dispatcher), so code
     * outside Dagger can build the presenter directly.
     */
    public static CurrentAccountPresenter newInstance(MeRepository meRepository, UserSession userSession, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        return new CurrentAccountPresenter(meRepository, userSession, broadcastDispatcher);
    }

    @Override
    public CurrentAccountPresenter get() {
        return newInstance(this.meRepositoryProvider.get(), this.userSessionProvider.get(), this.dispatcherProvider.get());
    }
}
