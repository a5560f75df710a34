/*
 * Wraps one final text string; isEmpty2 reports whether it is empty.
 */
package app.ui.list;

public class TextItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public boolean isEmpty2() {
        return text.isEmpty();
    }
}
