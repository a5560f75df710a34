/*
 * Loads pages of board columns and exposes an expanded flag that can be read and set, plus
 * selecting a column by id.
 */
package app.board.column;

import app.pagination.LoadableData;
import app.paging.listener.DataListener;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage;

public interface BoardColumnView extends
        LoadableData<BoardColumnPage, BoardColumnView.BoardColumnViewListener> {

    /**
     * Combines the paging DataListener for whole BoardColumnPage values with the app.cache.holder
     * DataListener for single BoardColumn values.
     */
    interface BoardColumnViewListener extends
            DataListener<BoardColumnPage>,
            app.cache.holder.DataListener<BoardColumn> {
    }

    boolean isExpanded();

    void setExpanded(boolean expand);

    void selectColumn(long id);
}
