/*
 * Abstract board-card cache built on EntityRelationCache, which stores BaseBoardCard and returns
 * BoardCard. It adds deletes by task, column or task list, a full clear, and a paged read of
 * active cards; in BoardCardDaoImpl every int result is a count of deleted rows.
 */
package app.board.card.cache;

import com.zalvalin.projects.business.entity.board.card.BaseBoardCard;
import com.zalvalin.projects.business.entity.board.card.BoardCard;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.List;

public abstract class BoardCardDao extends EntityRelationCache<BaseBoardCard, BoardCard> {

    @Override
    public abstract int clear();

    public abstract int deleteByTaskId(long taskId);

    public abstract int deleteByColumnId(long columnId);

    public abstract int deleteByTaskListId(long taskListId);

    public abstract List<BoardCard> getActiveByColumnPage(
        int numCards,
        int offset,
        long issueColumnId
    );
}
