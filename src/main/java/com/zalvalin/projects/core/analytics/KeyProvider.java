/*
 * Generic source of a single key of the chosen type.
 */
package com.zalvalin.projects.core.analytics;

public interface KeyProvider<Key> {

    Key getKey();
    
}
