/*
 * Joins a status callback for whole board column pages and a data listener for single board
 * columns into one type.
 */
package project.details;

import com.zalvalin.projects.business.entity.board.column.BoardColumn;
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage;

import app.cache.holder.DataListener;
import app.loader.callback.StatusCallback;

public interface BoardColumnListener extends StatusCallback<BoardColumnPage>, DataListener<BoardColumn> {

}
