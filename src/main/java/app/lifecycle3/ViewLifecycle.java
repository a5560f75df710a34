/*
 * Callbacks for a component tied to a view of type V; the Bundle-taking methods save and restore
 * instance state.
 */
package app.lifecycle3;

import android.os.Bundle;

public interface ViewLifecycle<V> {

    void onStart();
    void onViewDestroyed();
    void onStop();
    void onDestroy();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    // saved states
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onCreate(Bundle savedInstanceState);
    void onViewCreated(V view);
}
