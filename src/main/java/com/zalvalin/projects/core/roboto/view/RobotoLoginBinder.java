/*
 * Injects the login presenter by writing it straight into the activity's presenter field.
 */
package com.zalvalin.projects.core.roboto.view;

import com.zalvalin.projects.core.login2.LoginPresenterView;

public final class RobotoLoginBinder {

    public static void bindPresenter(RobotoLoginActivity view, LoginPresenterView presenter) {
        view.presenter = presenter;
    }
}
