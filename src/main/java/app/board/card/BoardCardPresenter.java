/*
 * Loads pages of board cards for a project and board column set through the setters, and moves
 * cards between columns. Its listener takes both paged results and single cards.
 */
package app.board.card;

import app.board.card.action.BoardCardMover;
import app.cache.draft.listener.DraftItemListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;

import com.zalvalin.projects.business.entity.board.card.BoardCard;
import com.zalvalin.projects.business.entity.board.card.BoardCardPage;

public interface BoardCardPresenter extends
        LoadableData<BoardCardPage, BoardCardPresenter.BoardCardListener>, BoardCardMover {

    /**
     * Two different DataListener types meet here: the paging one takes BoardCardPage values, and
     * the app.cache.holder one takes single BoardCard values.
     */
    interface BoardCardListener extends DataListener<BoardCardPage>, app.cache.holder.DataListener<BoardCard> {
    }

    /**
     * Takes a draft item listener keyed by Long over BoardCard items.
     */
    void setCards(DraftItemListener<Long, BoardCard> listener);

    void setProjectId(long projectId);

    void setBoardColumnId(long boardColumnId);
}
