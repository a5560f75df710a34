/*
 * Presenter that receives strings and queries presenters, with attach and detach hooks.
 */
package view.presenter;

import app.listener.StringListener;

public interface ViewPresenter<View> extends StringListener, PresenterRegistry {
    void onAttach();

    void onDetach();
}
