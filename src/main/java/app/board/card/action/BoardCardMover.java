package app.board.card.action;

import app.cache.draft.identity.RevertableStateAction;

public interface BoardCardMover {

    void moveBoardCard(
            long cardId,
            long columnId,
            RevertableStateAction<Long, Long> endAction);

    /**
     * The card id comes first here, as in moveBoardCard. cardPos is a boxed Long and may be
     * null.
     */
    void moveBoardCardToColumn(
            long cardId,
            long columnId,
            Long cardPos,
            RevertableStateAction<Long, Long> end);
}
