/*
 * Callback contract that moves navigation to the given LauncherView.
 */
package com.zalvalin.projects.core.login2;

import com.zalvalin.projects.core.launcher.LauncherView;

public interface LauncherNavigator {

    void navigateTo(LauncherView view);
}
