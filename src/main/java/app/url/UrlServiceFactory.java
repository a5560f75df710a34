package app.url;

import app.broadcast.BroadcastDispatcher;
import app.events.AppEventType;

public final class UrlServiceFactory implements h.b.c<AppUrlBuilder> {
    /**
     * This is named settingsProvider but supplies the BroadcastDispatcher handed to AppUrlBuilder.
     */
    private final i.a.a<BroadcastDispatcher<AppEventType>> settingsProvider;

    public UrlServiceFactory(i.a.a<BroadcastDispatcher<AppEventType>> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static UrlServiceFactory create(i.a.a<BroadcastDispatcher<AppEventType>> settingsProvider) {
        return new UrlServiceFactory(settingsProvider);
    }

    /**
     * A new AppUrlBuilder is built on every call, and nothing here keeps one for reuse.
     */
    public static AppUrlBuilder provideUrlService(BroadcastDispatcher<AppEventType> settingsProvider) {
        return new AppUrlBuilder(settingsProvider);
    }

    @Override // i.a.a
    public AppUrlBuilder get() {
        return provideUrlService(this.settingsProvider.get());
    }
}
