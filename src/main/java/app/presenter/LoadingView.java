/*
 * View contract on SavedStateLifecycle that adds one enable/disable switch.
 */
package app.presenter;

import app.lifecycle3.SavedStateLifecycle;

import io.reactivex.annotations.Beta;

@Beta
public interface LoadingView<View> extends SavedStateLifecycle<View> {
    void setEnabled(boolean enabled);
}
