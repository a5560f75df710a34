/*
 * Derives a comparable state from a key, a count and a default threshold.
 */
package com.zalvalin.projects.core.cache;

public interface Reducer<Key, State extends Comparable<?>> {
    State reduce(Key key, long count, State defaultThreshold);
}
