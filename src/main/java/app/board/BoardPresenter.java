/*
 * A board column view that can also refresh the whole board.
 */
package app.board;

import app.board.column.BoardColumnView;

public interface BoardPresenter extends BoardColumnView {
    void refreshBoard();
}
