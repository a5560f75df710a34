package app.account.settings;

import app.cache.context.EntityEventDispatcher;
import app.data.message.MessageRepository;
import app.message.cache.MessageCache;
import app.people.dao.PersonCacheStore;
import app.reactions.data.dao.ReactionsCache;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a MessageRepository from seven dependencies: a DataRequestProcessor,
 * a MessageCache, a MessagesCache, a ReactionsCache, a MessagePoster, a PersonCacheStore and an
 * EntityEventDispatcher. The MessagesCache and MessagePoster are the same types that
 * SettingsStoreFactory and SettingsProviderFactory build. All seven providers are held unresolved
 * and called only inside get(), so each get() returns a new repository built from their current
 * values.
 */
public final class SettingsRepositoryFactory implements Factory<MessageRepository> {

    private final Provider<DataRequestProcessor> requestProcessorProvider;
    private final Provider<MessageCache> localeProvider;
    private final Provider<MessagesCache> settingsProvider;
    private final Provider<ReactionsCache> clockProvider;
    private final Provider<MessagePoster> cacheProvider;
    private final Provider<PersonCacheStore> eventProvider;
    private final Provider<EntityEventDispatcher> analyticsProvider;

    public SettingsRepositoryFactory(Provider<DataRequestProcessor> requestProcessorProvider, Provider<MessageCache> localeProvider, Provider<MessagesCache> settingsProvider, Provider<ReactionsCache> clockProvider, Provider<MessagePoster> cacheProvider, Provider<PersonCacheStore> eventProvider, Provider<EntityEventDispatcher> analyticsProvider) {
        this.requestProcessorProvider = requestProcessorProvider;
        this.localeProvider = localeProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.eventProvider = eventProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SettingsRepositoryFactory create(Provider<DataRequestProcessor> requestProcessorProvider, Provider<MessageCache> localeProvider, Provider<MessagesCache> settingsProvider, Provider<ReactionsCache> clockProvider, Provider<MessagePoster> cacheProvider, Provider<PersonCacheStore> eventProvider, Provider<EntityEventDispatcher> analyticsProvider) {
        return new SettingsRepositoryFactory(requestProcessorProvider, localeProvider, settingsProvider, clockProvider, cacheProvider, eventProvider, analyticsProvider);
    }

    /**
     * The argument order, not the parameter or field names, decides which constructor slot each
     * object fills. Keep it in step with MessageRepository's constructor when either one changes.
     */
    public static MessageRepository newInstance(DataRequestProcessor processor, MessageCache locale, MessagesCache settings, ReactionsCache clock, MessagePoster cache, PersonCacheStore event, EntityEventDispatcher analytics) {
        return new MessageRepository(processor, locale, settings, clock, cache, event, analytics);
    }

    @Override
    public MessageRepository get() {
        // Each provider is called once per get(), in constructor-argument order.
        return newInstance(requestProcessorProvider.get(), localeProvider.get(), settingsProvider.get(), clockProvider.get(), cacheProvider.get(), eventProvider.get(), analyticsProvider.get());
    }
}
