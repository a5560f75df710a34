/*
 * Callback that receives a map of named properties as its result.
 */
package app.analytics.tracking;

import java.util.Map;

public interface ResultCallback {
    void onResult(Map<String, Object> properties);
}
