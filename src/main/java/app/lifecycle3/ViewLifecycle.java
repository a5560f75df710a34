package app.lifecycle3;

import android.os.Bundle;

/**
 * Lifecycle callbacks for a view of type V, including saved-state hooks.
 */
public interface ViewLifecycle<V> {

    void onStart();
    void onResume2();
    void onStop();
    void onDestroy();

    void onStatusChanged();

    void onRestart();

    void onCreate2(Bundle bundle);

    // saved states
    void onSaveState(Bundle outState);
    void onRestoreState(Bundle savedInstanceState);
    void onResult(V view);
}
