/*
 * A Dagger factory, reached through one shared instance, that supplies the values a LocalStore
 * starts with.
 */
package shared.platform.session.store.module;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Map;

/**
 * Provides the values a new LocalStore starts with: none.
 */
public final class StoreDefaultsFactory implements Factory<Map<String, Object>> {

    private static final StoreDefaultsFactory INSTANCE = new StoreDefaultsFactory();

    public static StoreDefaultsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Map<String, Object> get() {
        // The map is empty and immutable, but LocalStore copies it into its own HashMap.
        return Collections.emptyMap();
    }
}
