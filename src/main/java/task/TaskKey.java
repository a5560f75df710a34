/*
 * Cache key marker for tasks whose withDefaults produces another TaskKey.
 */
package task;

import app.cache.key2.CacheKeyMarker;

public interface TaskKey extends CacheKeyMarker {

    TaskKey withDefaults();
}
