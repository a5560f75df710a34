/*
 * Builds the app-wide Projects component and starts the services that outlive any single account.
 * createGlobalComponent assembles the component from launchpadModule and two dependency holders,
 * then publishes it in ProjectsUiComponent.holder for the other lifecycle classes.
 * onGlobalComponentCreated injects the lateinit fields, starts account removal and sync, and
 * attaches listeners to authentication, process lifecycle, login and logout. The two methods must
 * run in that order, because the second one reads fields set by injection.
 */
package app.launchpad.lifecycle

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.logout2.SessionManager
import app.accounts.sync.AuthSession
import app.shortcuts.ShortcutsView
import app.auth.authenticator.AuthenticatorConfig
import app.component.projects.ProjectsComponent2
import app.component.projects.ProjectsUiComponent
import app.lifecycle.component.GlobalComponentFactory
import app.account.logout.LoginCloseListener
import app.account.auth.flow.AuthListenerRegistry
import app.login.session.store.UnauthorizedLogoutHandler
import app.account.validation.SyncController
import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener

class GlobalLifecycleDelegate(
    private val launchpadModule: AuthenticatorConfig,
) : GlobalComponentFactory<ProjectsUiComponent> {

    /**
     * Filled by globalComponent.injectFields(this); none can be read before
     * onGlobalComponentCreated.
     */
    lateinit var loginInteractor: AuthSession
    lateinit var logoutInteractor: SessionManager
    lateinit var removeAccountInteractor: LoginCloseListener
    lateinit var validateAccountsInteractor: SyncController
    lateinit var appLoginFlowAuthenticator: AuthListenerRegistry
    lateinit var authorizationFailureListener: UnauthorizedLogoutHandler
    lateinit var processLifecycleListener: ProjectsProcessLifecycleListener
    lateinit var shortcutInteractor: ShortcutsView

    override fun createGlobalComponent(appContext: Context): ProjectsUiComponent {
        val projectsComponentHost =
            app.dependencies.AccountDependencies.holder
                .get()
        val projectsComponentApp =
            app.draft2.AppDependencies.instance
                .get()

        val globalComponent = ProjectsComponent2
            .builder()
            .create(appContext, launchpadModule, projectsComponentHost, projectsComponentApp)

        // Published here so LaunchpadGlobalLifecycle and AccountLifecycleDelegate can fetch this
        // instance from the holder.
        ProjectsUiComponent.holder.set(globalComponent)

        return globalComponent
    }

    override fun onGlobalComponentCreated(appContext: Context, globalComponent: ProjectsUiComponent) {
        // Injection must come before the start calls below, which use the injected interactors.
        globalComponent.injectFields(this)
        removeAccountInteractor.start()
        validateAccountsInteractor.startSync()

        appLoginFlowAuthenticator.addListener(authorizationFailureListener)
        // ProcessLifecycleOwner reports lifecycle events for the whole app process, so the
        // listener follows foreground and background changes.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleListener)

        // shortcutInteractor is wired at global scope as both an account listener and a logout
        // registrant, so it stays attached across accounts.
        loginInteractor.addAccountListener(shortcutInteractor)

        logoutInteractor.register(shortcutInteractor)
    }
}
