/*
 * A StateUpdater over BoardCard, keyed by Long, whose state value is a Boolean.
 */
package app.board.card.action;

import app.cache.draft.identity.StateUpdater;

import com.zalvalin.projects.business.entity.board.card.BoardCard;

public final class BoardCardFlagUpdater extends StateUpdater<Long, BoardCard, Boolean> {
}
