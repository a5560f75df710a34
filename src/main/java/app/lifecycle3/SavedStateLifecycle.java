package app.lifecycle3;

import android.os.Bundle;

/**
 * Adds a separate restoreState step alongside the inherited onCreate callback.
 */
public interface SavedStateLifecycle<V> extends ViewLifecycle<V> {
    // restore state
    void restoreState(Bundle savedInstanceState);
}
