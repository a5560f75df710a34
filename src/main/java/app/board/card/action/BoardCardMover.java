package app.board.card.action;

import app.cache.draft.identity.RevertableStateAction;

public interface BoardCardMover {

    void moveBoardCard(
            long cardId,
            long columnId,
            RevertableStateAction<Long, Long> endAction);

    /**
     * The column id comes first here, unlike in moveBoardCard. cardPos is a boxed Long and may be
     * null.
     */
    void moveBoardCardToColumn(
            long columnId,
            long cardId,
            Long cardPos,
            RevertableStateAction<Long, Long> end);
}
