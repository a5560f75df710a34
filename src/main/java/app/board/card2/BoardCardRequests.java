/*
 * Declares request builders for board cards: counting the cards in a project column, deleting one,
 * looking one up by card id or by project and task, and paging with BoardCardParams. Each returns
 * a builder typed to its result, with Unit for the delete, which yields no value.
 */
package app.board.card2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.board.card.BoardCard;
import com.zalvalin.projects.business.entity.board.card.BoardCardPage;

import app.cache.Clearable;

import kotlin.Unit;

public interface BoardCardRequests extends Clearable {
    /**
     * Evaluated when the interface is initialized, and calling initialize then also initializes
     * Holder.
     */
    boolean initialized = initialize();
    DataRequestBuilder<Long> countBoardCards(long projectId, long columnId);

    DataRequestBuilder<Unit> deleteBoardCard(long cardId);

    /**
     * columnId is a boxed Long, so unlike the other ids it can be passed as null.
     */
    DataRequestBuilder<BoardCard> findBoardCard(long projectId, long taskId, Long columnId);

    DataRequestBuilder<BoardCard> getBoardCard(long cardId);

    DataRequestBuilder<BoardCardPage> getBoardCardPage(BoardCardParams params);

    static boolean initialize() {
        // Loads Holder together with the interface
        Holder holder = Holder.instance;
        return true;
    }

    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {
        }
    }
}
