package com.zalvalin.projects.core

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
    private val lazyBusinessHelper: Lazy<LifecycleDelegate> = lazy { LifecycleDelegate() }

    private lateinit var appCoreLifecycleManager: AppInitializer

    override fun onCreate() {
        // Assigned before super.onCreate so that hooks run from the base class can already call
        // requireInstance.
        instance = this
        super.onCreate()
    }

    override fun onAccountRemoving() {
        // Requires attachComponent to have run first, or the lateinit access throws.
        appCoreLifecycleManager.release(this)
    }

    override fun onAccountRemoved() {
        getBusinessHelper().clear(this)
    }

    /**
     * This login activity is what the authenticator opens when it needs credentials.
     */
    override fun createComponent() = AuthenticatorConfig(ProjectsAppLoginActivity::class.java)

    override fun onAccountSessionReady(businessComponent: AppComponent) {
        appCoreLifecycleManager.start(this)
    }

    override fun prepareAccount() {
        getBusinessHelper().prepare(this)
    }

    override fun attachComponent(businessComponent: ProjectsDependencies) {
        // Replaced on every attach. Later start and release calls use the most recently attached
        // component.
        appCoreLifecycleManager = AppInitializer(businessComponent)
        appCoreLifecycleManager.attach(this)
    }

    /**
     * These no-op hooks are final, so subclasses cannot add work at these points.
     */
    final override fun onPreInitialize(): Unit = Unit

    override fun onPostInitialize(): Unit = Unit

    final override fun onComponentsReleased(): Unit = Unit

    /**
     * The helper is created lazily on first use here, in prepareAccount or in onAccountRemoved.
     */
    final override fun initializeDependencies(): Unit = getBusinessHelper().initialize(this)

    override fun shouldDeferSetup(): Boolean {
        return false
    }

    override fun onAccountReady(): Unit = Unit

    private fun getBusinessHelper(): LifecycleDelegate = lazyBusinessHelper.value

    companion object {
        @Volatile
        private lateinit var instance: ProjectsApplication

        fun getCoreComponent(): CoreComponent2 {
            return CoreComponent2.holder.get()
        }

        /**
         * Throws UninitializedPropertyAccessException if it is called before onCreate.
         */
        fun requireInstance(): ProjectsApplication {
            return instance
        }

        fun getCoreState(): ComponentProvider {
            return getCoreComponent().getMainNavigator()
        }

        @JvmStatic
        val lifecycleComponent: FeatureComponent
            get() {
                return FeatureComponent.holder.get()
            }
    }
}
