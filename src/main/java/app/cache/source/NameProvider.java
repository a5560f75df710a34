/*
 * Exposes a single string name for the implementing object.
 */
package app.cache.source;

public interface NameProvider {

  String getName();
}
