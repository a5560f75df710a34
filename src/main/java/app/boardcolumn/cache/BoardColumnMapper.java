/*
 * Turns parts of a BoardColumnResponse into entity values: card counts, the default tasklist id
 * and permissions. Each public method only delegates to the private builder for the same result.
 */
package app.boardcolumn.cache;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.board.column.detail.BoardColumnCardStats;
import com.zalvalin.projects.data.board.column.api.response.BoardColumnResponse;

public final class BoardColumnMapper {

    public static final BoardColumnCardStats cardStats(BoardColumnResponse response) {
        return createCardStats(response);
    }

    public static final long defaultTasklistId(BoardColumnResponse response) {
        return readDefaultTasklistId(response);
    }

    public static final BoardColumn.Permissions permissions(BoardColumnResponse response) {
        return createPermissions(response);
    }

    private static final BoardColumnCardStats createCardStats(BoardColumnResponse response) {
        // There is no null check here, so getStats() must return a value or the next line throws
        // NullPointerException.
        BoardColumnResponse.Stats stats = response.getStats();
        // The counts are passed in the order total, completed, active.
        return new BoardColumnCardStats(stats.getTotal(), stats.getCompleted(), stats.getActive());
    }

    // Falls back to -1 when the column has no default tasklist.
    private static final long readDefaultTasklistId(BoardColumnResponse response) {
        BoardColumnResponse.DefaultTasklist defaultTasklist = response.getDefaultTasklist();
        return defaultTasklist != null ? defaultTasklist.getId() : -1;
    }

    private static final BoardColumn.Permissions createPermissions(BoardColumnResponse response) {
        // canEdit goes first and canAddCards second, in the order that the Permissions constructor
        // is called with here.
        return new BoardColumn.Permissions(response.getCanEdit(), response.getCanAddCards());
    }
}
