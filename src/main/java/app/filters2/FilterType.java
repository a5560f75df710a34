/*
 * Names three filter kinds that page-order rows are stored and deleted by.
 */
package app.filters2;

public enum FilterType {
    TASK,
    GLOBAL_TASK,
    SAVED_FILTER
}
