/*
 * Base application class that connects account sessions to the process lifecycle. initStorage runs
 * the subclass setup hooks, attaches the app component as dependencies and starts a version check.
 * If a session name is already stored, it then replays onAdd for it. Account add and remove events
 * drive a lazily built ComponentLifecycle through initialize and refresh, with abstract hooks on
 * each side for subclasses. Memory callbacks are forwarded to the app component's bitmap pool.
 */
package app.account

import app.auth.authenticator.AuthenticatorConfig
import app.component.projects.AppComponent
import app.component.projects.LaunchpadGlobalLifecycle
import app.component.projects.ProcessComponent
import app.component.projects.ProjectsDependencies
import app.component.projects.ProjectsUiComponent
import app.component.projects.TextEventHandler
import app.concurrent.Threads
import app.core.RxErrors
import app.lifecycle.ComponentLifecycle
import app.logging.ReleaseLogTree
import app.timer.store.VersionUpdater
import app.update.AppVersionChecker
import app.update.BaseApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

abstract class AccountApplication : BaseApplication(), TextEventHandler {
    /**
     * Built on first access, so the abstract createComponent is not called while the base class is
     * being constructed; in initStorage that first access is createSessionComponent.
     */
    private val sessionListener: ComponentLifecycle by lazy {LaunchpadGlobalLifecycle (createComponent())}

    private val activeAccountKey: String?
        get() = appComponent.sessionInfo().name

    private val activeAccountInfo: VersionUpdater
        get() = appComponent.versionUpdater()

    private val sessionComponent: ProcessComponent
        get() = ProcessComponent.holder2.getInstance()

    private val appComponent: ProjectsUiComponent
        get() =ProjectsUiComponent.holder.getInstance()

    protected abstract fun createComponent(): AuthenticatorConfig

    protected abstract fun initializeDependencies()

    protected abstract fun onAccountReady()

    override fun clearMemoryCaches() {

    }

    protected abstract fun attachComponent(dependencies: ProjectsDependencies)

    final override fun initServices() {

    }

    protected abstract fun onAccountSessionReady(appComponent: AppComponent)

    protected abstract fun onAccountRemoving()

    protected abstract fun onAccountRemoved()

    protected abstract fun prepareAccount()

    private fun restoreAccount() {
        // Copied to a local because a property with a custom getter cannot be smart-cast to
        // non-null.
        val activeAccountKey = activeAccountKey
        if (activeAccountKey != null) {
            onAdd(activeAccountKey)
        }
    }

    private  fun createSessionComponent(): ProjectsUiComponent {
        // Releases the account lifecycle before the app component is handed to attachComponent.
        sessionListener.release(this)
        return appComponent
    }

    /**
     * Order matters for subclasses: prepareAccount runs before the lifecycle is initialized, and
     * onAccountSessionReady runs last with the process component.
     */
    override fun onAdd(accountKey: String) {
        prepareAccount()
        sessionListener.initialize(this)
        onAccountSessionReady(this.sessionComponent)
    }

    /**
     * onAccountRemoving runs before the lifecycle refresh and onAccountRemoved after it.
     */
    override fun onRemove(accountKey: String) {
        onAccountRemoving()
        sessionListener.refresh(this)
        onAccountRemoved()
    }

    /**
     * For example, with a stored session name this returns the process component's account
     * updater; with a null name it returns the app component's VersionUpdater.
     */
    override fun getVersionChecker(): AppVersionChecker =
        if (activeAccountKey != null) {
            this.sessionComponent.accountVersionUpdater()
        } else {
            activeAccountInfo
        }

    /**
     * Sets up logging, crash reporting and global error handling.
     */
    override fun setupStrictModeIfDebug() {
        // Logging and crash reporting are enabled for all builds, debug logging only for debug builds
        Timber.plant(ReleaseLogTree())
        
        if (isDebugBuild) {
            Timber.plant(Timber.DebugTree())
        }
        // FirebaseInitProvider starts Firebase before onCreate on a device; where no provider ran
        // (Robolectric) this starts it, and otherwise returns the app that is already there.
        FirebaseApp.initializeApp(this)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        
        // Setup RxJava error handler
        RxJavaPlugins.setErrorHandler(RxErrors.LoggingErrorConsumer())
        
        // Runtime check to ensure threads specifications are met
        Threads.setChecksEnabled(isDebugBuild)
        super.setupStrictModeIfDebug()
    }

    /**
     * The account restore comes after attachComponent and the version check, so onAdd runs with
     * dependencies attached; onAccountReady is called whether or not an account was restored.
     */
    override fun initStorage() {
        initializeDependencies()
        attachComponent(createSessionComponent())
        this.activeAccountInfo.checkVersion()
        restoreAccount()
        onAccountReady()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        appComponent.bitmapPool().onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val bitmapPool = appComponent.bitmapPool()
        bitmapPool.onTrimMemory(level)
    }

}
