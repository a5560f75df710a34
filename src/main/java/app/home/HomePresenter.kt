/*
 * Loads the home screen's permissions through the user account interactor and uses them to show or
 * hide the calendar shortcut. onInitialized attaches that interactor with HomeDataCallback. The
 * callback turns each CurrentAccount into a HomePermissions item, or a load failure into an
 * InteractorDataLoadException, and dispatches it under HOME_DATA_KEY. Before data reaches
 * callbacks, onPreDataDelivered adds or removes the shortcut based on the calendar flag. A
 * PermissionsUpdated event triggers a non-forced reload.
 */
package app.home

import android.os.Parcelable
import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.cache.Resource
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.home.permissions.HomePermissions
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.shortcut.CalendarShortcut
import app.shortcuts.ShortcutsView
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.data.repository.request.DataItems
import com.zalvalin.projects.business.entity.me.CurrentAccount

internal class HomePresenter(
    private val userAccountInteractor: UserAccountInteractor,
    private val shortcutInteractor: ShortcutsView,
    eventManager: BroadcastDispatcher<AppEventType>

) : EventAwareCache<HomePermissions, DataCallback<HomePermissions>>(eventManager),
    HomeStateLoader {

    override fun loadData(forceRefresh: Boolean) {
        super.loadData(forceRefresh)

        // forceRefresh is passed as the interactor's enabled flag, so the event-driven reload
        // calls setEnabled(false).
        userAccountInteractor.setEnabled(forceRefresh)
        registerKeyOnRefresh(
            params = DataParams.create(forceRefresh),
            selectPolicy(forceRefresh),

            HOME_DATA_KEY
        )
    }

    /**
     * Adds PermissionsUpdated to the event types this presenter handles, and dispatchEvent below
     * reacts to it.
     */
    override fun getExtraEventTypes() = listOf(AppEventType.PermissionsUpdated)

    override fun onPreDataDelivered(
        data: HomePermissions,
        dataParams: DataParams,
        callbacksKey: String
    ) {
        // The base hook runs first, and then the shortcut is synced on every delivery. For
        // example, a false flag removes CalendarShortcut and a true flag adds it.
        super.onPreDataDelivered(data, dataParams, callbacksKey)

        updateShortcutVisibility(data.canUserViewCalendarEvents)
    }

    private fun updateShortcutVisibility(isVisible: Boolean) {
        if (!isVisible) {
            shortcutInteractor.removeShortcut(CalendarShortcut())

        } else {
            shortcutInteractor.addShortcut(CalendarShortcut())
        }
    }

    override fun dispatchEvent(key: AppEventType, payload: Parcelable?) {
        super.dispatchEvent(key, payload)

        when (key) {
            // Reloads with forceRefresh false after super.dispatchEvent has handled the event.
            AppEventType.PermissionsUpdated -> reloadHomeData()
            else -> Unit
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // Data from the interactor reaches this presenter only after this attach.
        attachInteractor(userAccountInteractor, HomeDataCallback())
    }

    private inner class HomeDataCallback: DataCallback<CurrentAccount> {
        override fun onData(data: CurrentAccount, params: DataParams) {
            // The companion forwarders take the presenter explicitly and call its dispatch and
            // error methods, and both use HOME_DATA_KEY as the key.
            forwardDataToHome(this@HomePresenter,
                DataItems.create(
                    HomePermissions(
                        data.isProjectManager,
                        data.isInternalUser,
                        data.canAccessCalendar)),
                params,
                HOME_DATA_KEY
            )
        }

        override fun showErrorWithParams(forceDelivery: Boolean, params: DataParams) {
            forwardErrorToHome(this@HomePresenter,
                InteractorDataLoadException(forceDelivery, params),
                params,
                HOME_DATA_KEY
            )
        }
    }

    private fun reloadHomeData() {
        loadData(false)
    }

    companion object {

        private const val HOME_DATA_KEY = "home_data"

        private fun forwardErrorToHome(
            presenter: HomePresenter,
            error: InteractorDataLoadException,
            params: DataParams,
            key: String
        ) {
            presenter.onRequestError(error, params, key)
        }

        private fun forwardDataToHome(
            presenter: HomePresenter,
            dataItems: Resource<HomePermissions>,
            params: DataParams,
            key: String
        ) {
            presenter.dispatchDataItem(dataItems, params, key)
        }
    }

}
