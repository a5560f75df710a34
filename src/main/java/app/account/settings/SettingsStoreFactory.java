package app.account.settings;

import android.content.SharedPreferences;

import app.di.provider.MessageApiClient;
import app.di.repository.MessageConverter;
import app.message.cache.MessageCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a MessagesCache from SharedPreferences, a MessageCache, a
 * MessageApiClient and a MessageConverter. The providers are resolved only in get(), so each call
 * returns a new cache. The resulting MessagesCache is the same type that SettingsRepositoryFactory
 * takes as a MessageRepository dependency.
 */
public final class SettingsStoreFactory implements Factory<MessagesCache> {

    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<MessageCache> localeProvider;
    private final Provider<MessageApiClient> storeProvider;
    private final Provider<MessageConverter> cacheProvider;

    public SettingsStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<MessageCache> localeProvider, Provider<MessageApiClient> storeProvider, Provider<MessageConverter> cacheProvider) {
        this.preferencesProvider = preferencesProvider;
        this.localeProvider = localeProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
    }

    public static SettingsStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<MessageCache> localeProvider, Provider<MessageApiClient> storeProvider, Provider<MessageConverter> cacheProvider) {
        return new SettingsStoreFactory(preferencesProvider, localeProvider, storeProvider, cacheProvider);
    }

    /**
     * Passes the four objects straight to the constructor in this order: preferences,
     * MessageCache, client, then converter.
     */
    public static MessagesCache newInstance(SharedPreferences preferences, MessageCache locale, MessageApiClient store, MessageConverter cache) {
        return new MessagesCache(preferences, locale, store, cache);
    }

    @Override
    public MessagesCache get() {
        return newInstance(preferencesProvider.get(), localeProvider.get(), storeProvider.get(), cacheProvider.get());
    }
}
