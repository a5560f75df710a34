/*
 * Login presenter that, on a login click, reads the typed username and password from its view and
 * stores them back through the view.
 */
package com.zalvalin.projects.core.login.presenter;

import app.presenter.BasePresenter;
import com.zalvalin.projects.core.login2.LoginCredentials;
import com.zalvalin.projects.core.login2.LoginPresenterView;

public final class LoginPresenter extends BasePresenter<LoginCredentials> implements LoginPresenterView {

    public LoginPresenter() {
        super();
    }

    @Override
    public void onLoginClicked() {
        // Java evaluates arguments left to right, so getUsername() runs before getPassword(), and
        // then storeCredentials receives both.
        requireView().storeCredentials(requireView().getUsername(), requireView().getPassword());
    }

    @Override
    protected boolean shouldRestoreState() {
        // Returns false, so this presenter skips restoring saved state.
        return false;
    }

    @Override
    protected void onInitComponents() {

    }
}
