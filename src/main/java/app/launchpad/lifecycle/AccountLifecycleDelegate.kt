/*
 * Builds the per-account dependency component and connects account-scoped listeners to the login
 * and logout sessions. createAccountComponent builds the component and publishes it in two
 * holders. onAccountComponentCreated then injects the lateinit fields, notifies the process
 * listener and registers every listener. onAccountComponentDestroyed removes those listeners in
 * reverse order and detaches the analytics callback. All fields stay unset until injection, so the
 * created hook must run before the destroyed hook.
 */
package app.launchpad.lifecycle

import android.content.Context
import app.account.ImageComponent
import app.account.logout2.SessionManager
import app.accounts.sync.AuthSession
import app.analytics.tracking.ResultCallback
import app.analytics.tracking.StateHolder
import app.component.projects.AppComponent
import app.component.projects.ProcessComponent
import app.component.projects.ProjectsComponent
import app.component.projects.ProjectsUiComponent
import app.core.model.AccountPushController
import app.dependencies.AppDependencies
import app.lifecycle.component.GlobalAccountCallbacks
import app.login.flow.listener.LoginScreenCallback
import app.login.session.store.LoginStore
import app.logout.cleanup.AccountDataCleaner
import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener

class AccountLifecycleDelegate :
    GlobalAccountCallbacks<ProjectsUiComponent, ProcessComponent> {


    /**
     * These fields are filled by accountComponent.injectInto(this); reading one before
     * onAccountComponentCreated throws UninitializedPropertyAccessException.
     */
    lateinit var loginInteractor: AuthSession
    lateinit var logoutInteractor: SessionManager
    lateinit var dataLoginListener: LoginScreenCallback
    lateinit var dataLogoutListener: LoginStore
    lateinit var projectsLogoutListener: AccountDataCleaner
    lateinit var startupDataRefreshInteractor: ImageComponent
    lateinit var configurationListener: AccountPushController
    lateinit var pendoUserDataProvider: StateHolder
    lateinit var pendoUserPropertiesProvider: ResultCallback

    /**
     * Taken from the global component rather than injected, so the destroyed hook notifies the
     * same instance that saw the creation.
     */
    private lateinit var processLifecycleListener: ProjectsProcessLifecycleListener

    override fun createAccountComponent(
        appContext: Context,
        globalComponent: ProjectsUiComponent,
    ): ProcessComponent {
        val accountComponent = ProjectsComponent.builder()
            .create(appContext, globalComponent, AppDependencies.holder3.get())

        // The same instance goes into both holders, so readers of either type share one account
        // graph; LaunchpadGlobalLifecycle.release resets only AppComponent.holder.
        AppComponent.holder.set(accountComponent)
        ProcessComponent.holder2.set(accountComponent)

        return accountComponent
    }

    override fun onAccountComponentCreated(appContext: Context, accountComponent: ProcessComponent) {
        processLifecycleListener = ProjectsUiComponent.holder.get().processLifecycleListener()

        // Injection has to come first, because every registration below reads a lateinit field.
        accountComponent.injectInto(this)
        processLifecycleListener.onAccountComponentCreated(appContext, accountComponent)

        loginInteractor.addListener(dataLoginListener)
        // configurationListener is added here as a login listener and registered again on the
        // logout side below, so it hears both events.
        loginInteractor.addListener(configurationListener)

        loginInteractor.addAccountListener(startupDataRefreshInteractor)

        logoutInteractor.register(dataLogoutListener)
        logoutInteractor.register(configurationListener)
        logoutInteractor.register(startupDataRefreshInteractor)
        logoutInteractor.register(projectsLogoutListener)

        pendoUserDataProvider.setCallback(pendoUserPropertiesProvider)
    }

    override fun onAccountComponentDestroyed(appContext: Context) {
        // Removals run in the reverse order of the registrations in onAccountComponentCreated.
        loginInteractor.removeAccountListener(startupDataRefreshInteractor)

        loginInteractor.removeListener(configurationListener)
        loginInteractor.removeListener(dataLoginListener)

        logoutInteractor.unregister(projectsLogoutListener)
        logoutInteractor.unregister(startupDataRefreshInteractor)
        logoutInteractor.unregister(configurationListener)
        logoutInteractor.unregister(dataLogoutListener)

        processLifecycleListener.onAccountComponentDestroyed(appContext)

        // Passing null detaches pendoUserPropertiesProvider so the data provider keeps no callback
        // from the destroyed account.
        pendoUserDataProvider.setCallback(null)
    }
}
