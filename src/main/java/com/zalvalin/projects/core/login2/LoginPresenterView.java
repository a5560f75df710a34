/*
 * Login presenter contract bound to LoginCredentials views, with one login-click handler.
 */
package com.zalvalin.projects.core.login2;

import app.lifecycle3.SavedStateLifecycle;

public interface LoginPresenterView extends SavedStateLifecycle<LoginCredentials> {

    void onLoginClicked();
}
