/*
 * Exposes the current PendoUserState and lets a ResultCallback be registered.
 */
package app.analytics.tracking;

public interface StateHolder {
    void setCallback(ResultCallback callback);

    PendoUserState getState();
}
