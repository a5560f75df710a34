package app.board.card.api;

import h.b.c;

public final class BoardCardDaoProvider implements c<BoardCardApiClient> {
    public static BoardCardDaoProvider getInstance() {
        return BoardCardDaoProvider.InstanceHolder.INSTANCE;
    }

    public static BoardCardApiClient create() {
        return new BoardCardApiClient();
    }

    @Override
    public BoardCardApiClient get() {
        // Every call builds a new client; only the provider itself is a single shared instance.
        return create();
    }

    private static final class InstanceHolder {
        private static final BoardCardDaoProvider INSTANCE = new BoardCardDaoProvider();
    }
}
