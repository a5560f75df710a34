/*
 * Reports whether a presenter of a given lifecycle class is present.
 */
package view.presenter;

import app.lifecycle3.SavedStateLifecycle;

public interface PresenterRegistry {
    <P extends SavedStateLifecycle<?>> boolean hasPresenter(Class<? super P> presenterClass);
}
