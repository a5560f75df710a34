/*
 * Controls BoardColumn data for the project and column ids set through the setters. The listener
 * also receives a long position, and the presenter reports another column id as a long.
 */
package app.board.column;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;

public interface BoardColumnPresenter extends
        ListController<BoardColumn, BoardColumnPresenter.BoardColumnListener> {

    interface BoardColumnListener extends DataCallback<BoardColumn> {
        /**
         * Delivers a position to the listener apart from the BoardColumn data it gets through
         * DataCallback.
         */
        void setPosition(long position);
    }

    void setProjectId(long projectId);

    void setBoardColumnId(long boardColumnId);

    long getNextColumnId();
}
