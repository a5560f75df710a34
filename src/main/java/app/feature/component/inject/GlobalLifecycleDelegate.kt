/*
 * Builds the app-wide component and publishes it to three static holders. Then it injects this
 * delegate, installs the string serializer, and gives frescoCacheRepo the application context.
 */
package app.feature.component.inject

import android.content.Context
import app.dependencies.AccountDependencies
import app.draft2.AppDependencies
import app.di.AppComponent2
import app.di.ExtendedFeatureComponent
import app.fresco.di.ContextAttachable
import app.lifecycle.component.GlobalComponentFactory
import app.text.Serializer
import app.text.SerializingBase

class GlobalLifecycleDelegate : GlobalComponentFactory<ExtendedFeatureComponent> {

    /**
     * Both fields stay unset until onGlobalComponentCreated injects them.
     */
    @Volatile
    lateinit var stringSerializer: Serializer

    @Volatile
    lateinit var frescoCacheRepo: ContextAttachable

    override fun createGlobalComponent(appContext: Context): ExtendedFeatureComponent {
        val globalComponent = AppComponent2.builder().create(appContext)
        ExtendedFeatureComponent.setInstance(globalComponent)
        AccountDependencies.setComponent(globalComponent)
        AppDependencies.setComponent(globalComponent)

        return globalComponent
    }

    override fun onGlobalComponentCreated(appContext: Context, globalComponent: ExtendedFeatureComponent) {
        // Must come before the next two lines, which read the injected lateinit fields.
        globalComponent.inject(this)
        SerializingBase.setToStringSerializer(stringSerializer)
        frescoCacheRepo.attachContext(appContext)
    }
}
