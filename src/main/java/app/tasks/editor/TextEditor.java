/*
 * Holds editable text that can be set, read back and cleared.
 */
package app.tasks.editor;

import app.cache.Clearable;

public interface TextEditor extends Clearable {

    void setText(String text);

    String getText();
}
