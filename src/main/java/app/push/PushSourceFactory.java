/*
 * Builds ProjectsPushHandler instances for Dagger. The constructor stores eight providers, and
 * each get() call pulls one value from every provider and passes them, in a fixed order, to
 * newInstance, which calls the handler's constructor. The static create method is the way to build
 * the factory itself, while newInstance lets callers build a handler directly from ready values,
 * with no providers involved.
 */
package app.push;

import android.content.Context;
import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.account.remote.manager.RemoteAccountService;
import app.account2.ProjectsAccountMapper;
import app.preferences.PreferencesProvider;
import app.push2.ProjectsPushRepository;
import app.url.LinkUrlBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushSourceFactory implements Factory<ProjectsPushHandler> {

    /**
     * Each provider is read by position in get(): dataProvider yields the LinkUrlBuilder,
     * settingsProvider the ProjectsPushRepository, and so on down to trackerProvider's
     * RemoteAccountService, so the order here must match the handler constructor's parameters.
     */
    private final Provider<Context> contextProvider;
    private final Provider<LinkUrlBuilder> dataProvider;
    private final Provider<ProjectsPushRepository> settingsProvider;
    private final Provider<SessionInfo> analyticsProvider;
    private final Provider<ProjectsAccountMapper> storageProvider;
    private final Provider<AppFlowDataStore> eventsProvider;
    private final Provider<PreferencesProvider> draftProvider;
    private final Provider<RemoteAccountService> trackerProvider;

    public PushSourceFactory(Provider<Context> contextProvider, Provider<LinkUrlBuilder> dataProvider, Provider<ProjectsPushRepository> settingsProvider, Provider<SessionInfo> analyticsProvider, Provider<ProjectsAccountMapper> storageProvider, Provider<AppFlowDataStore> eventsProvider, Provider<PreferencesProvider> draftProvider, Provider<RemoteAccountService> trackerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.eventsProvider = eventsProvider;
        this.draftProvider = draftProvider;
        this.trackerProvider = trackerProvider;
    }

    public static PushSourceFactory create(Provider<Context> contextProvider, Provider<LinkUrlBuilder> dataProvider, Provider<ProjectsPushRepository> settingsProvider, Provider<SessionInfo> analyticsProvider, Provider<ProjectsAccountMapper> storageProvider, Provider<AppFlowDataStore> eventsProvider, Provider<PreferencesProvider> draftProvider, Provider<RemoteAccountService> trackerProvider) {
        return new PushSourceFactory(contextProvider, dataProvider, settingsProvider, analyticsProvider, storageProvider, eventsProvider, draftProvider, trackerProvider);
    }

    /**
     * Plain pass-through to the handler constructor; changing that constructor's signature means
     * changing this method and get() together.
     */
    public static ProjectsPushHandler newInstance(Context context, LinkUrlBuilder linkUrlBuilder, ProjectsPushRepository settings, SessionInfo analytics, ProjectsAccountMapper storage, AppFlowDataStore events, PreferencesProvider draft, RemoteAccountService tracker) {
        return new ProjectsPushHandler(context, linkUrlBuilder, settings, analytics, storage, events, draft, tracker);
    }

    @Override
    public ProjectsPushHandler get() {
        // A fresh handler is built on every call and every provider is asked again, so any sharing
        // of instances comes from the providers themselves, not from this factory.
        return newInstance(
                contextProvider.get(),
                dataProvider.get(),
                settingsProvider.get(),
                analyticsProvider.get(),
                storageProvider.get(),
                eventsProvider.get(),
                draftProvider.get(),
                trackerProvider.get());
    }
}
