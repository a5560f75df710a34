/*
 * Lets an item supply its own search text and whether search applies.
 */
package app.ui.adapter.filter;

public interface FilterableItem {
    boolean isFilterable();

    String getFilterText();
}
