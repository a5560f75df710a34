/*
 * Contract for receiving a map of per-key counts.
 */
package app.cache.holder;

import java.util.Map;

public interface KeyCounter<Key> {

    void countKeys(Map<Key, Integer> map);

}
