/*
 * Mutable holder for one search query string, which can be read and replaced.
 */
package app.search4;

public interface SearchQuery {
    String getQuery();

    void setQuery(String query);
}
