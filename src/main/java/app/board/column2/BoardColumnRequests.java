/*
 * Declares request builders for board columns: one column by id, a page chosen by
 * BoardColumnParams, or every column of a project as a List.
 */
package app.board.column2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage;

import app.cache.Clearable;

import java.util.List;

public interface BoardColumnRequests extends Clearable {
    /**
     * Reading it initializes the interface, which runs initialize and so also initializes Holder.
     */
    boolean initialized = initialize();
    DataRequestBuilder<BoardColumn> getBoardColumn(long columnId);

    DataRequestBuilder<BoardColumnPage> getBoardColumnPage(BoardColumnParams params);

    /**
     * Takes only a project id and returns a plain List with no paging, unlike getBoardColumnPage.
     */
    DataRequestBuilder<List<BoardColumn>> getBoardColumns(long projectId);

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
