/*
 * Joins a draft source of BoardCard items, keyed by Long with a Void first type argument, to the
 * card moving methods.
 */
package app.board.card.action;

import app.cache.draft.DraftSource;
import app.cache.draft.listener.DraftItemListener;

import com.zalvalin.projects.business.entity.board.card.BoardCard;

public interface BoardCardMoveContract extends
        DraftSource<Void, Long, BoardCard, DraftItemListener<Long, BoardCard>>,
        BoardCardMover {
}
