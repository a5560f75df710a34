package app.di

import app.dependencies.AccountDependencies
import app.feature.component.inject.GlobalLifecycleDelegate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStoreStandIn

/** Layer A of the start: the global delegate builds AppComponent2, stores it in the holders and injects itself from it. */
@RunWith(RobolectricTestRunner::class)
class GlobalComponentStartTest {

    @Test fun buildsAndStoresTheGlobalComponentWithNoAccount() {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val delegate = GlobalLifecycleDelegate()
        val component = delegate.createGlobalComponent(context)
        delegate.onGlobalComponentCreated(context, component)

        assertSame(component, ExtendedFeatureComponent.getInstance())
        assertSame(component, AccountDependencies.holder.get())
        assertFalse(component.sessionInfo.isSignedIn)
    }
}
