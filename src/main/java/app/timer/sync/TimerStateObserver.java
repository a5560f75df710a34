/*
 * Single-method contract asked to refresh its timer state.
 */
package app.timer.sync;

public interface TimerStateObserver {

    void refreshState();
}
