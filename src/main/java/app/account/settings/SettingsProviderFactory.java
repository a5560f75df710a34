package app.account.settings;

import app.di.provider.MessageApiClient;
import app.di.repository.MessageRequestBuilder;
import app.tags.params.TagRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a MessagePoster from a MessageApiClient, a MessageRequestBuilder and
 * a TagRepository. The providers are resolved only in get(), so each call returns a new poster.
 * create wraps the constructor for wiring code.
 */
public final class SettingsProviderFactory implements Factory<MessagePoster> {

    private final Provider<MessageApiClient> storeProvider;
    private final Provider<MessageRequestBuilder> cacheProvider;
    private final Provider<TagRepository> configProvider;

    public SettingsProviderFactory(Provider<MessageApiClient> storeProvider, Provider<MessageRequestBuilder> cacheProvider, Provider<TagRepository> configProvider) {
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static SettingsProviderFactory create(Provider<MessageApiClient> storeProvider, Provider<MessageRequestBuilder> cacheProvider, Provider<TagRepository> configProvider) {
        return new SettingsProviderFactory(storeProvider, cacheProvider, configProvider);
    }

    /**
     * Builds a poster from objects the caller already holds, passing them in constructor order:
     * client, request builder, then tag repository.
     */
    public static MessagePoster newInstance(MessageApiClient store, MessageRequestBuilder cache, TagRepository config) {
        return new MessagePoster(store, cache, config);
    }

    @Override
    public MessagePoster get() {
        return newInstance(storeProvider.get(), cacheProvider.get(), configProvider.get());
    }
}
