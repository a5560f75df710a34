/*
 * Counts how many items match the given params and string tag.
 */
package app.cache.source.repository.query;

public interface CountableQuery<Params> {
  int countMatches(Params options, String tag);
}
