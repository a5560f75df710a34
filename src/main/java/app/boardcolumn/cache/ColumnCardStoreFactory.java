package app.boardcolumn.cache;

import dagger.internal.Factory;

/**
 * Needs no dependencies, so one shared factory serves all callers, yet each get() builds a new
 * BoardColumnResponseConverter.
 */
public final class ColumnCardStoreFactory implements Factory<BoardColumnResponseConverter> {
    public static ColumnCardStoreFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BoardColumnResponseConverter newInstance() {
        return new BoardColumnResponseConverter();
    }

    @Override
    public BoardColumnResponseConverter get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final ColumnCardStoreFactory INSTANCE = new ColumnCardStoreFactory();
    }
}
