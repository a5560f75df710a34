/*
 * Combines the current account, global user stats and calendar events into one home-screen model.
 * Three callbacks feed each interactor's results into dataAggregator. The presenter subscribes to
 * the aggregator's two streams: header data goes to the attached view, and full home data goes out
 * through dispatchDataItem. setEnabled switches all three interactors and records the refreshing
 * flag, which later dispatches and error reports carry in their params. Interactors are attached
 * to their callbacks in onInitialized, streams are subscribed in reload and disposed in
 * unloadResources, and a PermissionsUpdated event switches everything off.
 */
package app.home.global

import android.os.Parcelable
import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.calendar.CalendarEventsContract
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import app.stats.calc.EventsState
import app.stats.calc.GlobalHomeData
import app.stats.calc.HomeDataStore
import app.stats.calc.GlobalHomeHeaderData
import app.stats.globaluser.GlobalUserStatsListener
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.data.repository.request.DataItems
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.me.CurrentAccount
import com.zalvalin.projects.business.entity.stats.GlobalUserStats
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date

class GlobalHomePresenter(
    private val userAccountInteractor: UserAccountInteractor,
    private val statsInteractor: GlobalUserStatsListener,
    private val calendarEventsInteractor: CalendarEventsContract,
    private val dataAggregator: HomeDataStore,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<GlobalHomeData, DataCallback<GlobalHomeData>>(eventManager),
    TaskStatsLoader {

  /**
   * Null until addListener is called; header emissions that arrive before then are dropped by the
   * safe call.
   */
  private var view: StatusCallback<GlobalHomeHeaderData>? = null
  private var homeDataSubscription: Disposable? = null
  private var eventsSubscription: Disposable? = null

  /**
   * Mirrors the last setEnabled value; requestParams reads it, so dispatched home data and stream
   * errors carry this flag rather than the one given to refreshAll.
   */
  private var refreshing: Boolean = false
  private val statsCallback = StatsCallback()
  private val accountCallback = AccountCallback()

  private fun requestParams(): DataParams {
    return DataParams.FACTORY.create(refreshing)
  }

  /**
   * Adding PermissionsUpdated here is what lets dispatchEvent below receive and react to it.
   */
  override fun getExtraEventTypes(): List<AppEventType> {
    return listOf(AppEventType.PermissionsUpdated)
  }

  private inner class CalendarCallback : CalendarEventsContract.DefaultView() {
    override fun onTick(id: Long) {
      onTimeout(id)
    }

    override fun onTimeout(id: Long) {
      // Stats are switched with false only when removeEvent reports a change; otherwise the
      // timeout has no effect.
      if (dataAggregator.removeEvent(id)) refreshUserStats(false)
    }

    override fun onEntity(data: CalendarEvent, params: DataParams) {
      if (dataAggregator.updateEvent(data)) refreshUserStats(false)
    }

    override fun requestLoad(params: DataParams) {

    }

    override fun onEventsLoaded(
      eventsDate: Date, allDayEvents: CalendarEventPage,
      timedEvents: CalendarEventPage, appliedFilters: Boolean,
      params: DataParams
    ) {
      // The timed list is passed first and the all-day list second, the reverse of the callback's
      // parameter order.
      val eventState: EventsState.Data = EventsState.Data(timedEvents.list(), allDayEvents.list())
      dataAggregator.setEvents(eventState)
    }

    override fun onLoadComplete() {
      dataAggregator.setEvents(EventsState.Data.empty)
    }

    override fun showErrorWithParams(flag: Boolean, params: DataParams) {
      // Events in the aggregator are refreshed before the error goes through the shared
      // onRequestError path.
      dataAggregator.refreshEvents()
      onRequestError(InteractorDataLoadException(flag, params), params, "global_home_data")
    }
  }

  private inner class AccountCallback : DataCallback<CurrentAccount> {
    override fun onData(data: CurrentAccount, params: DataParams) {
      dataAggregator.setCurrentUser(data)
    }

    override fun showErrorWithParams(flag: Boolean, params: DataParams) {
      onRequestError(InteractorDataLoadException(flag, params), params, "global_home_data")
    }
  }

  private inner class StatsCallback : DataCallback<GlobalUserStats> {
    override fun onData(data: GlobalUserStats, params: DataParams) {
      dataAggregator.setStats(data)
    }

    override fun showErrorWithParams(flag: Boolean, params: DataParams) {
      // Unlike account errors, which are only reported, stats errors are also recorded in the
      // aggregator.
      dataAggregator.setStatsError(flag, params)
      onRequestError(InteractorDataLoadException(flag, params), params, "global_home_data")
    }
  }

  private fun applyHomeData(globalHomeData: GlobalHomeData) {
    // Wraps the model as a single data item under the same "global_home_data" key used by every
    // error report here.
    dispatchDataItem(DataItems.create(globalHomeData), requestParams(), "global_home_data")
  }

  /**
   * Covers calendar and stats only; setEnabled handles the account separately, so pause can stop
   * just the account.
   */
  private fun refreshAll(isActive: Boolean) {
    refreshCalendarEvents(isActive)
    refreshUserStats(isActive)
    registerKeyOnRefresh(
      DataParams.FACTORY.create(isActive),
      selectPolicy(isActive),
      "global_home_data"
    )
  }

  private fun refreshUserStats(isActive: Boolean) {
    statsInteractor.setEnabled(isActive)
  }

  private fun subscribeAll() {
    subscribeEvents()
    subscribeHomeData()
  }

  private fun subscribeEvents() {
    // Disposing the previous subscription first keeps repeated reload calls from stacking
    // duplicate subscribers.
    eventsSubscription?.dispose()
    eventsSubscription = dataAggregator.headerStream.subscribe(
        Consumer { view?.onSecondaryData(it) },
        Consumer(this::onError)
    )
  }

  private fun subscribeHomeData() {
    homeDataSubscription?.dispose()
    homeDataSubscription = dataAggregator.statStream.subscribe(
        Consumer(this::applyHomeData),
        Consumer(this::onError)
    )
  }

  private fun onError(error: Throwable) {
    // Errors from either stream are reported with params built from the current refreshing flag.
    val params = requestParams()
    onRequestError(InteractorDataLoadException(cause = error, params = params), params, "global_home_data")
  }

  override fun addListener(callback: StatusCallback<GlobalHomeHeaderData>?) {
    view = callback
  }

  private fun refreshCalendarEvents(isActive: Boolean) {
    calendarEventsInteractor.setEnabled(isActive)
  }

  override fun dispatchEvent(type: AppEventType, data: Parcelable?) {
    // The base cache handles the event before the presenter reacts to it.
    super.dispatchEvent(type, data)
    when (type) {
      AppEventType.PermissionsUpdated -> {
        // Switches off the account, stats and calendar interactors and clears refreshing.
        setEnabled(false)
      }
      else -> Unit
    }
  }

  private fun refreshUserAccount(isActive: Boolean) {
    userAccountInteractor.setEnabled(isActive)
  }

  override fun onInitialized() {
    super.onInitialized()
    attachInteractor(userAccountInteractor, accountCallback)
    attachInteractor(statsInteractor, statsCallback)
    // A new CalendarCallback is created on each call, while the account and stats callbacks are
    // shared fields.
    attachInteractor(calendarEventsInteractor, CalendarCallback())
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    refreshing = enabled
    refreshUserAccount(enabled)
    refreshAll(enabled)
  }

  override fun pause() {
    super.pause()
    // Only the account interactor stops here; stats and calendar keep their state until the next
    // setEnabled.
    refreshUserAccount(false)
  }

  override fun reload() {
    super.reload()
    subscribeAll()
  }

  override fun unloadResources() {
    super.unloadResources()
    // Fields keep the disposed handles; the next subscribe call disposes them again, which RxJava
    // treats as a no-op.
    homeDataSubscription?.dispose()
    eventsSubscription?.dispose()
  }
}
