package shared.platform.session.store.module;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import shared.platform.data.store.local.LocalStore;

/**
 * Provides LocalStore; a new one on each get(), so sharing depends on how the binding is scoped.
 */
public final class LocalStoreFactory implements Factory<LocalStore> {

    private final Provider<Map<String, Object>> defaultsProvider;

    public LocalStoreFactory(Provider<Map<String, Object>> defaultsProvider) {
        this.defaultsProvider = defaultsProvider;
    }

    public static LocalStoreFactory create(Provider<Map<String, Object>> defaultsProvider) {
        return new LocalStoreFactory(defaultsProvider);
    }

    @Override
    public LocalStore get() {
        return new LocalStore(defaultsProvider.get());
    }
}
