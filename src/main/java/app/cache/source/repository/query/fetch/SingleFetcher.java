/*
 * Fetches one response for a key; any Exception may escape.
 */
package app.cache.source.repository.query.fetch;

public interface SingleFetcher<Key, Response> {

  Response fetchOne(Key options) throws Exception;
}
