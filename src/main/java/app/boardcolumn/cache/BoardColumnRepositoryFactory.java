/*
 * Dagger factory that builds a BoardColumnPager from SharedPreferences, a BoardColumnCache2, a
 * BoardColumnApiImpl and a BoardColumnResponseConverter. It keeps only providers, so nothing is
 * resolved until get(). get() asks each provider in constructor order and hands the four results
 * to newInstance, which builds a new pager.
 */
package app.boardcolumn.cache;

import android.content.SharedPreferences;

import app.board.column.dao.BoardColumnCache2;
import app.boardcolumn.api.BoardColumnApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardColumnRepositoryFactory implements Factory<BoardColumnPager> {
    private final Provider<SharedPreferences> preferences;
    private final Provider<BoardColumnCache2> dao;
    private final Provider<BoardColumnApiImpl> network;
    private final Provider<BoardColumnResponseConverter> store;

    public BoardColumnRepositoryFactory(Provider<SharedPreferences> preferences, Provider<BoardColumnCache2> dao, Provider<BoardColumnApiImpl> network, Provider<BoardColumnResponseConverter> store) {
        this.preferences = preferences;
        this.dao = dao;
        this.network = network;
        this.store = store;
    }

    public static BoardColumnRepositoryFactory create(Provider<SharedPreferences> preferences, Provider<BoardColumnCache2> dao, Provider<BoardColumnApiImpl> network, Provider<BoardColumnResponseConverter> store) {
        return new BoardColumnRepositoryFactory(preferences, dao, network, store);
    }

    /**
     * Here network comes before store, which is the reverse of BoardColumnPresenterFactory. Keep
     * this order when editing, because get() passes values in it.
     */
    public static BoardColumnPager newInstance(SharedPreferences preferences, BoardColumnCache2 dao, BoardColumnApiImpl network, BoardColumnResponseConverter store) {
        return new BoardColumnPager(preferences, dao, network, store);
    }

    @Override
    public BoardColumnPager get() {
        return newInstance(preferences.get(), dao.get(), network.get(), store.get());
    }
}
