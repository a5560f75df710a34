/*
 * Keeps Pendo's current visitor in step with the account. Both initialize and load ignore their
 * arguments and refresh. A refresh happens only when the config is enabled and Pendo reports a
 * non-blank device id. The state is then fetched from the StateHolder on the io scheduler and
 * passed to switchVisitor. On the second lambda's path, the visitor is cleared with EmptyState.
 */
package app.analytics.tracking

import app.rx.Tasks
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import sdk.pendo.io.Pendo

/**
 * Configures the Pendo SDK.
 */
class PendoVisitorSwitcher(
    private val interactor: FeatureConfig,
    private val dataProvider: StateHolder
) : Loader {

    private var scheduler: Scheduler = Schedulers.io()

    override fun initialize() {
        refreshVisitor()
    }

    override fun load(id: Long, name: String?) {
        refreshVisitor()
    }

    private fun refreshVisitor() {
        if (canSwitchVisitor()) {
            Tasks.runOn(
                scheduler,
                dataProvider::getState,
                { userData -> switchVisitor(userData) },
                { switchVisitor(EmptyState) }
            )
        }
    }

    private fun switchVisitor(userData: PendoUserState) {
        // EmptyState passes null for all four values, while logged-in data maps visitor id,
        // account id and both property maps one-to-one.
        when (userData) {
            is EmptyState -> Pendo.switchVisitor(null, null, null, null)
            is PendoLoggedUserData -> Pendo.switchVisitor(
                userData.visitorId,
                userData.accountId,
                userData.visitorData,
                userData.accountData
            )
        }
    }

    private fun canSwitchVisitor(): Boolean {
        return interactor.isEnabled && !Pendo.getDeviceId().isNullOrBlank()
    }

}
