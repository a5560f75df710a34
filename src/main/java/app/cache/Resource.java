/*
 * Read-only view of a loaded value together with its keys and flags for its origin and cache
 * state.
 */
package app.cache;

public interface Resource<T> {

    boolean isCached();

    boolean isStale();

    boolean isFailed();

    String getKey();

    boolean isDirty();

    String getRequestKey();

    boolean isFromCache();

    boolean isFromMemoryCache();

    T get();

}
