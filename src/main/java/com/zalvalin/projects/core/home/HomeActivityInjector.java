/*
 * Static helpers that each write one dependency straight into a field of a HomeActivity, replacing
 * whatever it held. The fields must be visible from this package for these assignments to compile.
 * The navigation handler goes to accessPresenter, whatever the method names say.
 */
package com.zalvalin.projects.core.home;

import com.zalvalin.projects.core.account.switcher.AccountSwitchPresenter;
import com.zalvalin.projects.core.deeplink.ProjectsDeepLinkRouter;
import com.zalvalin.projects.core.home.presenter.HomeNavigationHandler;

public final class HomeActivityInjector {

    public static void injectNavigationHandler(HomeActivity instance, HomeNavigationHandler navigationHandler) {
        instance.accessPresenter = navigationHandler;
    }

    public static void injectDialogManager(HomeActivity instance, AccountSwitchPresenter accountSwitchPresenter) {
        instance.accountSwitchPresenter = accountSwitchPresenter;
    }

    /**
     * Assigns the deepLinkPresenter field.
     */
    public static void injectPreferences(HomeActivity instance, ProjectsDeepLinkRouter deepLinkRouter) {
        instance.deepLinkPresenter = deepLinkRouter;
    }
}
