package app.account.presenter;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;
import app.me.MeRepository;

/**
 * Each get() constructs a fresh CurrentAccountPresenter from whatever the three fields return at
 * that moment.
 */
public final class UserSettingsProvider implements h.b.c<CurrentAccountPresenter> {
    private final i.a.a<BroadcastDispatcher<AppEventType>> dispatcherProvider;
    private final i.a.a<MeRepository> meRepositoryProvider;
    private final i.a.a<UserSession> userSessionProvider;

    /**
     * Argument order is repository, session, then dispatcher. The create and newInstance methods
     * use this same order, which matches the presenter constructor.
     */
    public UserSettingsProvider(i.a.a<MeRepository> meRepositoryProvider, i.a.a<UserSession> userSessionProvider, i.a.a<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        this.meRepositoryProvider = meRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static UserSettingsProvider create(i.a.a<MeRepository> meRepositoryProvider, i.a.a<UserSession> userSessionProvider, i.a.a<BroadcastDispatcher<AppEventType>> dispatcherProvider) {
        return new UserSettingsProvider(meRepositoryProvider, userSessionProvider, dispatcherProvider);
    }

    public static CurrentAccountPresenter newInstance(MeRepository meRepository, UserSession userSession, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        return new CurrentAccountPresenter(meRepository, userSession, broadcastDispatcher);
    }

    @Override
    public CurrentAccountPresenter get() {
        return newInstance(this.meRepositoryProvider.get(), this.userSessionProvider.get(), this.dispatcherProvider.get());
    }
}
