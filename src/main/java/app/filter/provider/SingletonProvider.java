/*
 * Dagger factory kept as one lazily created instance in Holder, yet each get() or create() returns
 * a new SavedFiltersApiDelegate, so only the factory itself is shared.
 */
package app.filter.provider;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<SavedFiltersApiDelegate> {

    public static SingletonProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static SavedFiltersApiDelegate create() {
        return new SavedFiltersApiDelegate();
    }

    @Override
    public SavedFiltersApiDelegate get() {
        return create();
    }

    private static final class Holder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
