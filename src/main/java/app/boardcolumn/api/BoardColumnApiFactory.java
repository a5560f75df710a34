/*
 * Dagger factory for BoardColumnApiImpl that needs no dependencies, so one shared factory serves
 * all callers, while each get() builds a new BoardColumnApiImpl.
 */
package app.boardcolumn.api;

import dagger.internal.Factory;

public final class BoardColumnApiFactory implements Factory<BoardColumnApiImpl> {
    public static BoardColumnApiFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BoardColumnApiImpl newInstance() {
        return new BoardColumnApiImpl();
    }

    @Override
    public BoardColumnApiImpl get() {
        return newInstance();
    }

    /**
     * The JVM creates INSTANCE only when getInstance() first touches this holder class.
     */
    private static final class SingletonHolder {
        private static final BoardColumnApiFactory INSTANCE = new BoardColumnApiFactory();
    }
}
