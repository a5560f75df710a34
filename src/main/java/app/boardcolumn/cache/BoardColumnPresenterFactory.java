/*
 * Dagger factory that builds a BoardColumnDataSource from a BoardColumnCache2, a
 * BoardColumnResponseConverter and a BoardColumnApiImpl. create() keeps the three providers, and
 * each get() resolves every provider and passes the results to newInstance, which builds a new
 * data source.
 */
package app.boardcolumn.cache;

import app.board.column.dao.BoardColumnCache2;
import app.boardcolumn.api.BoardColumnApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardColumnPresenterFactory implements Factory<BoardColumnDataSource> {
    private final Provider<BoardColumnCache2> dao;
    private final Provider<BoardColumnResponseConverter> store;
    private final Provider<BoardColumnApiImpl> network;

    public BoardColumnPresenterFactory(Provider<BoardColumnCache2> dao, Provider<BoardColumnResponseConverter> store, Provider<BoardColumnApiImpl> network) {
        this.dao = dao;
        this.store = store;
        this.network = network;
    }

    public static BoardColumnPresenterFactory create(Provider<BoardColumnCache2> dao, Provider<BoardColumnResponseConverter> store, Provider<BoardColumnApiImpl> network) {
        return new BoardColumnPresenterFactory(dao, store, network);
    }

    /**
     * Takes resolved objects rather than providers, so a data source can be built without Dagger.
     * The order dao, store, network is the same one that get() uses.
     */
    public static BoardColumnDataSource newInstance(BoardColumnCache2 dao, BoardColumnResponseConverter store, BoardColumnApiImpl network) {
        return new BoardColumnDataSource(dao, store, network);
    }

    @Override
    public BoardColumnDataSource get() {
        return newInstance(dao.get(), store.get(), network.get());
    }
}
