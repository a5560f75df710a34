/*
 * Runs per-account setup and teardown. Creating an account component also publishes it to two
 * static holders. Setup then injects the four fields, applies the account's time zone and 24-hour
 * setting, and initializes the API and repository containers. Teardown clears the repositories on
 * an IO thread and resets the API container.
 */
package app.feature.component.inject

import android.content.Context
import app.account.preferences2.UserPreferencesStore
import app.cache2.ReactionRepositoryProvider
import app.di.AppComponent
import app.di.ExtendedFeatureComponent
import app.di.FeatureComponent
import app.dependencies.AppDependencies
import app.lifecycle.component.GlobalAccountCallbacks
import app.network.services.PeopleDependencies
import app.reactions.contract.ReactionsContract
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone

/**
 * Initializes data containers for each account.
 */
class AccountLifecycleDelegate : GlobalAccountCallbacks<ExtendedFeatureComponent, FeatureComponent> {

    /**
     * Each lateinit field is set only by inject in onAccountComponentCreated, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var apiContainerManager: PeopleDependencies

    @Volatile
    lateinit var dataRepositoryContainer: ReactionRepositoryProvider

    @Volatile
    lateinit var systemSettingsRepo: ReactionsContract

    @Volatile
    lateinit var accountSettingsRepo: UserPreferencesStore

    private fun applyAccountSettings() {
        // Applied only when the account has a timezone id; otherwise the current setting is kept.
        accountSettingsRepo.timezone?.let { timezoneId ->
            systemSettingsRepo.setTimeZone(TimeZone.getTimeZone(timezoneId))
        }
        // Likewise applied only when non-null.
        accountSettingsRepo.isUse24HourFormat?.let(systemSettingsRepo::accept)
    }

    private fun initializeApiContainer() {
        apiContainerManager.initialize()
    }

    private fun initializeDataRepositories() {
        dataRepositoryContainer.initialize()
    }

    private fun resetApiContainer() {
        apiContainerManager.reset()
    }

    private fun clearDataRepositories() {
        // The repositories' databases refuse the main thread, on which the account is removed.
        val repositories = dataRepositoryContainer
        Schedulers.io().scheduleDirect { repositories.clear() }
    }

    override fun createAccountComponent(
        appContext: Context,
        globalComponent: ExtendedFeatureComponent
    ): FeatureComponent {
        val accountComponent = AppComponent.builder().create(appContext, globalComponent)
        FeatureComponent.setInstance(accountComponent)
        AppDependencies.setComponent(accountComponent)

        return accountComponent
    }

    override fun onAccountComponentCreated(appContext: Context, accountComponent: FeatureComponent) {
        // Injection must come first, because the steps below read the lateinit fields.
        accountComponent.inject(this)
        applyAccountSettings()
        initializeApiContainer()
        initializeDataRepositories()
    }

    override fun onAccountComponentDestroyed(appContext: Context) {
        // Repository clearing is only scheduled here, so resetApiContainer may run before the
        // clear finishes.
        clearDataRepositories()
        resetApiContainer()
    }
}
