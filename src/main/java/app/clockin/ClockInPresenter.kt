/*
 * Tracks the user's clock-in state. When the attached account interactor reports clock-in/out as
 * enabled, the summary is loaded cache-first. Each delivered summary is cached and, while clocked
 * in, drives a one-second ticker that re-sends it to listeners. toggleClockIn reads the cached
 * summary to choose clock-out or clock-in, after broadcasting ClockInSummary.LOADING and stopping
 * the ticker. The active flag is cleared by stopPolling and set by setEnabled3 and toggleClockIn,
 * and it gates both starting the ticker and each tick.
 */
package app.clockin

import app.account.presenter.UserAccountInteractor
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.identity.Identifiable
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import clockin.ClockInRepository
import com.zalvalin.components.interactor.exception.InteractorDataLoadException
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.clockin.ClockInSummary
import com.zalvalin.projects.business.entity.me.CurrentAccount
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ClockInPresenter(private val clockInRepo: ClockInRepository, private val userAccountInteractor: UserAccountInteractor, private val uiScheduler: Scheduler, private val computationScheduler: Scheduler, eventManager: BroadcastDispatcher<AppEventType>): DataSender<Unit?, Unit?, ClockInSummary, ClockInController.ClockInCallback>(eventManager), ClockInController {

	inner class RefreshAction() : Identifiable<Unit?> {
		override fun getId() {
		}

		/**
		 * Re-sends the cached summary to listeners as fresh data and starts or stops the ticker to
		 * match it; with nothing cached it does nothing.
		 */
		override fun invoke() {
			val summary = getClockInSummary()
			if (summary != null) {
				notifyListeners { callback -> callback.onData(summary, DataParams.FACTORY.defaultParams())}
				applySummary(summary)
			}
		}

		override fun reset() {
		}

	}

	/*
		[ACCOUNT SETTINGS]
	 */

	inner class AccountInfoCallback(): DataCallback<CurrentAccount> {

		override fun onData(data: CurrentAccount, params: DataParams) {
			// Only accounts with clock-in/out enabled load a summary, passing on the account's
			// forceRefresh flag; otherwise listeners get onError with the same params.
			if (data.isClockInOutEnabled) {
				loadClockInSummary(params.forceRefresh)
			} else {
				notifyListeners { it.onError(params) }
			}
		}

		override fun showErrorWithParams(proceedWithPartialData: Boolean, params: DataParams) {
			// Account loading failures are reported under the key clock_in_state_account_info,
			// wrapping the partial-data flag and params.
			onRequestError(InteractorDataLoadException(proceedWithPartialData, params), params, "clock_in_state_account_info")
		}

	}

	/**
	 * The refresh argument is ignored, so every request is cache-first.
	 */
	override fun selectPolicy(refresh: Boolean): DataStrategy = DataStrategy.CACHE_FIRST_STRATEGY

	/**
	 * Held so the running ticker can be disposed; startPolling cancels the old one before
	 * assigning, so at most one ticker runs.
	 */
	private var refreshSubscription: Disposable? = null
	private var clockInSummary: ClockInSummary? = null
	private val accountInfoCallback = AccountInfoCallback()
	private var active = true

	/*
		[REFRESH INTERACTOR]
	 */

	override fun stopPolling() {
		cancelRefresh()
		// Keeps startPolling from restarting the ticker until setEnabled3 or toggleClockIn sets
		// active back to true.
		active = false
	}

	fun getClockInSummary(): ClockInSummary? = clockInSummary

	/**
	 * Each delivered summary replaces the cache after the base class handles delivery, then
	 * decides whether the ticker runs.
	 */
	override fun onPostDataDelivered(data: ClockInSummary, dataParams: DataParams, callbacksKey: String) {
		super.onPostDataDelivered(data, dataParams, callbacksKey)
		clockInSummary = data
		applySummary(data)
	}

	override fun onInitialized() {
		super.onInitialized()
		attachInteractor(userAccountInteractor, accountInfoCallback)
	}

	override fun setEnabled3(enabled: Boolean) {
		super.setEnabled3(enabled)
		clearIfMissing()
		active = true
		userAccountInteractor.setEnabled(false)
	}

	override fun refresh() {
		super.refresh()
		cancelRefresh()
		// With the cache cleared, toggleClockIn is a no-op until the next delivery.
		clockInSummary = null
	}

	override fun toggleClockIn() {
		// The local copy gives the branch one snapshot of the cache.
		val summary = clockInSummary
		if (summary != null) {
			notifyLoading()
			active = true
			// A clocked-in summary asks for clock-out, and any other summary asks for clock-in.
			if (summary.isClockedIn) {
				requestClockOut()
			} else {
				requestClockIn()
			}
		}
	}

	private fun applySummary(summary: ClockInSummary) {
		if (summary.isClockedIn) {
			startPolling(summary)
		} else {
			cancelRefresh()
		}
	}

	// Ticks every second while clocked in so listeners can update the running time
	private fun startPolling(summary: ClockInSummary) {
		if (!active) return
		cancelRefresh()
		// timer plus repeat emits once a second until disposed, and listeners are notified on the
		// UI scheduler. Each tick re-sends the summary captured here until a new delivery restarts
		// the ticker.
		refreshSubscription = Observable.timer(1L, TimeUnit.SECONDS, computationScheduler)
			.repeat()
			.observeOn(uiScheduler)
			.subscribe {
				notifyListeners { callback -> if (isActive()) callback.onSummaryLoaded(summary) else cancelRefresh() }
			}
	}

	private fun cancelRefresh() {
		refreshSubscription?.dispose()
		refreshSubscription = null
	}

	private fun notifyLoading() {
		cancelRefresh()
		// Stopping the ticker first keeps later ticks from re-sending the old summary over
		// LOADING.
		notifyListeners { it.onData(ClockInSummary.LOADING, DataParams.FACTORY.defaultParams()) }
	}

	private fun clearIfMissing() {
		// On enabling, listeners start from LOADING when no summary has been delivered yet.
		if (clockInSummary == null) notifyLoading()
	}

	fun isActive(): Boolean = active

	/*
		[API REQUESTS]
	 */

	private fun requestClockOut() = loadSummary(clockInRepo.clockOut())

	private fun requestClockIn() = loadSummary(clockInRepo.clockIn())

	private fun loadClockInSummary(refresh: Boolean) = executeRequestWithFlag(clockInRepo.getClockInSummary(), "clock_in_summary", refresh)

	private fun loadSummary(request: DataRequest.DataRequestBuilder<ClockInSummary>) {
		// The second lambda calls toggleClockIn, which again reads the cached summary to pick the
		// request. The action is a RefreshAction, the interval comes from getPollInterval and the
		// key is clock_in_out.
		sendSimpleDataAsync(request, { }, { toggleClockIn() }, RefreshAction(), null, getPollInterval(), "clock_in_out")
	}

	private fun getPollInterval(): Long {
		return -764221819L
	}

}
