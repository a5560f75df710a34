/*
 * Loads the user's global stats and maps them into CreatorPermissions, which are delivered under a
 * single callback key. A refresh registers that key and enables the stats interactor, and the
 * attached stats callback turns each result or failure into a dispatch under the same key. Before
 * each delivery, the create-task shortcut is added or removed to match the task permission. A
 * permissions-updated event starts a reload that is not forced.
 */
package app.permissions

import android.os.Parcelable
import app.account.permissions.UserSessionFlags
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.creator.permissions.CreatorPermissions
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.shortcut.CreateTaskShortcut
import app.shortcuts.ShortcutsView
import app.stats.globaluser.GlobalUserStatsListener
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.data.repository.request.DataItems
import com.zalvalin.projects.business.entity.stats.GlobalUserStats

class GlobalPermissionsPresenter(
        private val accountPermissionsInteractor: UserSessionFlags,
        private val statsInteractor: GlobalUserStatsListener,
        private val shortcutInteractor: ShortcutsView,
        eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<CreatorPermissions, DataCallback<CreatorPermissions>>(eventManager), EntityCallback {

    /**
     * Passing false lets selectPolicy choose the non-forced policy.
     */
    private fun reloadData() {
        setEnabled3(false)
    }

    private fun updateShortcut(hideShortcut: Boolean) {
        if (hideShortcut) {
            shortcutInteractor.removeShortcut(CreateTaskShortcut())
        } else {
            shortcutInteractor.addShortcut(CreateTaskShortcut())
        }
    }

    override fun getExtraEventTypes(): List<AppEventType> {
        return listOf(AppEventType.PermissionsUpdated)
    }

    override fun dispatchEvent(event: AppEventType, data: Parcelable?) {
        super.dispatchEvent(event, data)

        // Other events get only the base-class handling above.
        when (event) {
            AppEventType.PermissionsUpdated -> {
                reloadData()
            }
            else -> {
            }
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // Links stats results and failures to the permission mapping in StatsCallback.
        attachInteractor(statsInteractor, StatsCallback())
    }

    override fun setEnabled3(forceRefresh: Boolean) {
        super.setEnabled3(forceRefresh)

        // The later dispatchDataItem and handleRequestError calls use this same key, which ties
        // their results to this request.
        registerKeyOnRefresh(DataParams.FACTORY.create(forceRefresh), selectPolicy(forceRefresh), GLOBAL_ADD_DATA)
        statsInteractor.setEnabled(forceRefresh)
    }

    private inner class StatsCallback : DataCallback<GlobalUserStats> {

        override fun onData(data: GlobalUserStats, params: DataParams) {
            onStatsLoaded(data, params)
        }

        fun onStatsLoaded(data: GlobalUserStats, params: DataParams) {
            val permissions = data.permissions

            val addProjects = permissions.canAddProjects
            val addTasks = permissions.canAddTasks
            val logTime = permissions.canLogTime
            val canPostMessages = permissions.canAddMessages

            // Collaborators can't add events.
            val canAddEvents = !accountPermissionsInteractor.isCollaborator()

            // Only the events flag comes from the account; the other four flags are copied from
            // the stats permissions in constructor order.
            val permissionsData = DataItems.create(CreatorPermissions(addProjects, addTasks, logTime, canAddEvents, canPostMessages))
            dispatchDataItem(permissionsData, params, GLOBAL_ADD_DATA)
        }

        /**
         * Empty data and failures, told apart by dataEmpty, go to the base error handling under
         * the same key as successful data.
         */
        override fun showErrorWithParams(dataEmpty: Boolean, params: DataParams) {
            val error = InteractorDataLoadException(dataEmpty, params)
            handleRequestError(error, params, GLOBAL_ADD_DATA)
        }
    }

    override fun onPreDataDelivered(data: CreatorPermissions, dataParams: DataParams, callbacksKey: String) {
        super.onPreDataDelivered(data, dataParams, callbacksKey)

        // This runs on every delivery, so for example a canAddTasks of false removes
        // CreateTaskShortcut and a later true adds it back.
        updateShortcut(hideShortcut = !data.canAddTasks)
    }

    private companion object {
        private const val GLOBAL_ADD_DATA = "global_add_data"
    }
}
