/*
 * Declares a pair of start and stop callbacks for listeners.
 */
package app.events;

public interface EventListener {

    void onStart();

    void onStop();
}
