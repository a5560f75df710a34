/*
 * Read and write access to a single text value.
 */
package app.task.board.grid;

public interface GridLabel {
    String getText();

    void setText(String text);
}
