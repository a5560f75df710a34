/*
 * Hands out BoardCardApiClient objects through Dagger's Factory interface. getInstance returns one
 * shared provider, built lazily inside a nested holder class, while get and create build a new
 * client on every call.
 */
package app.board.card.api;

import dagger.internal.Factory;

public final class BoardCardDaoProvider implements Factory<BoardCardApiClient> {
    public static BoardCardDaoProvider getInstance() {
        return BoardCardDaoProvider.InstanceHolder.INSTANCE;
    }

    public static BoardCardApiClient create() {
        return new BoardCardApiClient();
    }

    @Override
    public BoardCardApiClient get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final BoardCardDaoProvider INSTANCE = new BoardCardDaoProvider();
    }
}
