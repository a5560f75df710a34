package app.core.paging;

/**
 * Marker interface.
 */
public interface PageSource {
}
