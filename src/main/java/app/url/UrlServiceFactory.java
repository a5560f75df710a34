package app.url;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;

public final class UrlServiceFactory implements Factory<DomainUrlBuilder> {
    /**
     * This is named settingsProvider but supplies the BroadcastDispatcher handed to DomainUrlBuilder.
     */
    private final Provider<BroadcastDispatcher<AppEventType>> settingsProvider;

    public UrlServiceFactory(Provider<BroadcastDispatcher<AppEventType>> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static UrlServiceFactory create(Provider<BroadcastDispatcher<AppEventType>> settingsProvider) {
        return new UrlServiceFactory(settingsProvider);
    }

    /**
     * A new DomainUrlBuilder is built on every call, and nothing here keeps one for reuse.
     */
    public static DomainUrlBuilder provideUrlService(BroadcastDispatcher<AppEventType> settingsProvider) {
        return new DomainUrlBuilder(settingsProvider);
    }

    @Override // javax.inject.Provider
    public DomainUrlBuilder get() {
        return provideUrlService(this.settingsProvider.get());
    }
}
