/*
 * A StateUpdater over BoardCard, keyed by Long, whose state value is itself a Long.
 */
package app.board.card.action;

import app.cache.draft.identity.StateUpdater;

import com.zalvalin.projects.business.entity.board.card.BoardCard;

public final class BoardCardIdUpdater extends StateUpdater<Long, BoardCard, Long> {
}
