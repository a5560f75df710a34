/*
 * Turns a params object into the string key that identifies it.
 */
package app.cache.source;

public interface KeyMapper<Params> {

  String toKey(Params params);
}
