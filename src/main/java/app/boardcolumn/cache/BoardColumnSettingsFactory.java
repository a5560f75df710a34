/*
 * Dagger factory for BoardColumnInfoConverter with no dependencies. getInstance() returns one
 * shared factory, created on first use through the holder class, while every get() builds a new
 * converter.
 */
package app.boardcolumn.cache;

import dagger.internal.Factory;

public final class BoardColumnSettingsFactory implements Factory<BoardColumnInfoConverter> {
    public static BoardColumnSettingsFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BoardColumnInfoConverter newInstance() {
        return new BoardColumnInfoConverter();
    }

    @Override
    public BoardColumnInfoConverter get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final BoardColumnSettingsFactory INSTANCE = new BoardColumnSettingsFactory();
    }
}
