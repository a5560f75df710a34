/*
 * Holds static setters that each write one collaborator into one field of a
 * GlobalLifecycleDelegate. The setters assign those fields directly, so the fields must stay
 * visible within this package. No setter checks for null: a null argument is stored as it is, and
 * a null instance throws NullPointerException. The setters need no particular order, and calling
 * one again replaces the earlier value.
 */
package app.launchpad.lifecycle;

import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;

import app.account.auth.flow.AuthListenerRegistry;
import app.account.logout2.SessionManager;
import app.login.session.store.UnauthorizedLogoutHandler;
import app.account.logout.LoginCloseListener;
import app.account.validation.SyncController;
import app.accounts.sync.AuthSession;
import app.shortcuts.ShortcutsView;

/**
 * Injector required by GlobalLifecycleDelegate
 **/
public final class ComponentInjector {

    public static void injectShortcutInteractor(
            GlobalLifecycleDelegate instance,
            ShortcutsView shortcutInteractor
    ) {
        instance.shortcutInteractor = shortcutInteractor;
    }

    public static void injectAnalytics(
            GlobalLifecycleDelegate instance,
            AuthListenerRegistry analytics
    ) {
        instance.appLoginFlowAuthenticator = analytics;
    }

    public static void injectValidateAccountsInteractor(
            GlobalLifecycleDelegate instance,
            SyncController validateAccountsInteractor
    ) {
        instance.validateAccountsInteractor = validateAccountsInteractor;
    }

    /**
     * injectRepository and injectScheduler put an AuthSession into loginInteractor and a
     * SessionManager into logoutInteractor. ListenerInjector fills fields of the same names and
     * types on AccountLifecycleDelegate.
     */
    public static void injectRepository(
            GlobalLifecycleDelegate instance,
            AuthSession repository
    ) {
        instance.loginInteractor = repository;
    }

    public static void injectSync(
            GlobalLifecycleDelegate instance,
            UnauthorizedLogoutHandler sync
    ) {
        instance.authorizationFailureListener = sync;
    }

    public static void injectScheduler(
            GlobalLifecycleDelegate instance,
            SessionManager scheduler
    ) {
        instance.logoutInteractor = scheduler;
    }

    /**
     * The LoginCloseListener passed here ends up in removeAccountInteractor.
     */
    public static void injectPreferences(
            GlobalLifecycleDelegate instance,
            LoginCloseListener preferences
    ) {
        instance.removeAccountInteractor = preferences;
    }

    public static void injectLifecycle(
            GlobalLifecycleDelegate instance,
            ProjectsProcessLifecycleListener lifecycle
    ) {
        instance.processLifecycleListener = lifecycle;
    }
}
