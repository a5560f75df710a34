/*
 * Lifecycle-bound contract over ScreenCallbacks that can show the logout dialog or start the
 * logout.
 */
package com.zalvalin.projects.core.logout;

import app.lifecycle3.SavedStateLifecycle;

public interface ScreenView extends SavedStateLifecycle<ScreenCallbacks>{
    void showLogoutDialog();

    void startLogout();
}
