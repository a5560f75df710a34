/*
 * Ties the generic account lifecycle to this app's components, supplying the global delegate, a
 * new AccountLifecycleDelegate on each request, and the global component taken from its static
 * instance.
 */
package app.di

import android.content.Context
import app.dependencies.AppDependencies
import app.feature.component.inject.AccountLifecycleDelegate
import app.feature.component.inject.GlobalLifecycleDelegate
import app.lifecycle.AccountLifecycle

class GlobalLifecycle(
    globalLifecycleDelegate: GlobalLifecycleDelegate
) : AccountLifecycle<ExtendedFeatureComponent, FeatureComponent>(globalLifecycleDelegate) {

    constructor() : this(GlobalLifecycleDelegate())

    override fun createAccountDelegate(): AccountLifecycleDelegate {
        return AccountLifecycleDelegate()
    }

    override fun createGlobalComponent(): ExtendedFeatureComponent {
        return ExtendedFeatureComponent.getInstance()
    }

    override fun refresh(appContext: Context) {
        // The base refresh runs first, and only after it returns are the static account component
        // holders cleared.
        super.refresh(appContext)
        FeatureComponent.clearInstance()
        AppDependencies.clearComponent()
    }
}
