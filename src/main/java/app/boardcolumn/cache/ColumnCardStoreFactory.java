package app.boardcolumn.cache;

import dagger.internal.Factory;

/**
 * Needs no dependencies, so one shared factory serves all callers, yet each get() builds a new
 * ColumnCardStore.
 */
public final class ColumnCardStoreFactory implements Factory<ColumnCardStore> {
    public static ColumnCardStoreFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ColumnCardStore newInstance() {
        return new ColumnCardStore();
    }

    @Override
    public ColumnCardStore get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final ColumnCardStoreFactory INSTANCE = new ColumnCardStoreFactory();
    }
}
