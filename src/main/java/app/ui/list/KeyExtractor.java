/*
 * Maps an item to the string key used for grouping sections.
 */
package app.ui.list;

public interface KeyExtractor<T> {
    String extractKey(T item);
}
