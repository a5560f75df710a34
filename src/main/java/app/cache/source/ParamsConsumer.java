/*
 * Receives a params object; what happens with it is left to the implementation.
 */
package app.cache.source;

public interface ParamsConsumer<Params> {

  void accept(Params params);
}
