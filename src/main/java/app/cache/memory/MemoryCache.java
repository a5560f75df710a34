/*
 * Contract for an in-memory cache of values addressed by key, with single and bulk puts,
 * conditional replace, removal, size and whole-cache views.
 */
package app.cache.memory;

import java.util.List;
import java.util.Map;

/**
 * In-memory key/value store with bulk operations.
 */
public interface MemoryCache<K, V> {
    List<V> values();
    V get(K key);
    void clear();
    void putAll(List<V> entries);
    void put(V value);
    Map<K, V> asMap();
    void replaceAll(List<V> entries);
    boolean removeKey(K key);
    boolean replaceIfPresent(V value);
    int size();
}
