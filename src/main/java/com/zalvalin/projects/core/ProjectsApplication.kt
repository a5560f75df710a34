/*
 * Application subclass that fills in AccountApplication's hooks with the app's start-up and
 * teardown steps. It keeps two helpers. An AppInitializer is created in attachComponent and used
 * by onAccountSessionReady and onAccountRemoving. A lazily created LifecycleDelegate is used by
 * prepareAccount, onAccountRemoved and initializeDependencies. attachComponent must run before the
 * AppInitializer hooks, or reading the lateinit field throws. The companion keeps the instance set
 * in onCreate and gives static access to component holders.
 */
package com.zalvalin.projects.core

import android.content.pm.ApplicationInfo
import app.account.AccountApplication
import app.component.projects.AppComponent
import app.component.projects.ProjectsDependencies
import app.auth.authenticator.AuthenticatorConfig
import app.lifecycle2.LifecycleDelegate
import com.zalvalin.projects.core.injection.AppInitializer
import com.zalvalin.projects.core.injection.ComponentProvider
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.injection.FeatureComponent
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity

open class ProjectsApplication : AccountApplication() {
    /**
     * Created on first use, so whichever delegate hook runs first creates it.
     */
    private val lazyBusinessHelper: Lazy<LifecycleDelegate> = lazy { LifecycleDelegate() }

    private lateinit var appCoreLifecycleManager: AppInitializer

    override fun onCreate() {
        // Assigned before super.onCreate, so anything the base onCreate triggers can already call
        // requireInstance.
        instance = this
        super.onCreate()
    }

    override fun onAccountRemoving() {
        appCoreLifecycleManager.refresh(this)
    }

    override fun onAccountRemoved() {
        getBusinessHelper().refresh(this)
    }

    override fun createComponent() = AuthenticatorConfig(ProjectsAppLoginActivity::class.java)

    override fun onAccountSessionReady(businessComponent: AppComponent) {
        appCoreLifecycleManager.initialize(this)
    }

    override fun prepareAccount() {
        getBusinessHelper().initialize(this)
    }

    override fun attachComponent(businessComponent: ProjectsDependencies) {
        appCoreLifecycleManager = AppInitializer(businessComponent)
        // The newly created initializer has release called on it at once, with this application.
        appCoreLifecycleManager.release(this)
    }

    fun onPreInitialize(): Unit = Unit

    open fun onPostInitialize(): Unit = Unit

    fun onComponentsReleased(): Unit = Unit

    /**
     * Final, so subclasses cannot replace this step; it releases through the delegate and creates
     * it if needed.
     */
    final override fun initializeDependencies(): Unit = getBusinessHelper().release(this)

    open fun shouldDeferSetup(): Boolean {
        return false
    }

    override fun onAccountReady(): Unit = Unit

    /**
     * Fresco is set up by the global component (GlobalLifecycleDelegate attaches ImageCacheManager)
     * during initStorage, so nothing is left to do here.
     */
    override fun initImageLoader(): Unit = Unit

    /**
     * Crash collection is switched on in setupStrictModeIfDebug, before any other start-up step.
     */
    override fun initCrashReporting(): Unit = Unit

    /**
     * Connectivity monitoring starts with the process lifecycle listener of the UI component.
     */
    override fun initNetwork(): Unit = Unit

    /**
     * Reads FLAG_DEBUGGABLE from applicationInfo, so the result follows the installed package's
     * debuggable setting.
     */
    override fun isDebugBuild(): Boolean =
        (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun getBusinessHelper(): LifecycleDelegate = lazyBusinessHelper.value

    companion object {
        @Volatile
        private lateinit var instance: ProjectsApplication

        fun getCoreComponent(): CoreComponent2 {
            return CoreComponent2.ComponentLocator.get()
        }

        /**
         * Evaluated on every access through the locator, not stored.
         */
        val projectsAppComponent: CoreComponent2 get() = getCoreComponent()

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has assigned
         * instance.
         */
        fun requireInstance(): ProjectsApplication {
            return instance
        }

        /** The parts of the screens that run before an account is signed in (sign-up). */
        fun appComponent(): component.AppComponent = component.AppComponent(requireInstance())

        /**
         * Returns the core component's main navigator, looked up again on each call.
         */
        fun getCoreState(): ComponentProvider {
            return getCoreComponent().getMainNavigator()
        }

        /**
         * Read from the holder on every access, so it reflects the holder's current component.
         */
        @JvmStatic
        val lifecycleComponent: FeatureComponent
            get() {
                return FeatureComponent.holder.get()
            }
    }
}
