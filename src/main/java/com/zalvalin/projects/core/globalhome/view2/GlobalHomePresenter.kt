/*
 * Drives the global home screen. On component init it binds the stats loader and a header
 * subscriber to the composer, and it listens for composed HomeScreenModel updates while a view is
 * attached. Timer date and item events are forwarded to the nested timer list presenter. Composed
 * data reaches the view through TimerListSubscriber, which shows the page and then asks the timer
 * presenter to show the timers item. The presenter starts disabled on attach and becomes enabled
 * when hideProgress runs.
 */
package com.zalvalin.projects.core.globalhome.view2

import android.os.Bundle
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.home2.HomeView
import com.zalvalin.projects.core.globalhome.model.GlobalHomeComposer
import com.zalvalin.projects.core.globalhome.model.HomeScreenModel
import com.zalvalin.projects.core.globalhome.model.PageType
import com.zalvalin.projects.core.timetracking.timer.DateChangeListener
import com.zalvalin.projects.core.timetracking.timer.TimeEntryItemView
import com.zalvalin.projects.core.timetracking.timer.TimeSheetListener
import com.zalvalin.projects.core.item.state.TimerItem
import app.account.presenter.UserAccountInteractor
import app.home.global.TaskStatsLoader
import app.stats.calc.GlobalHomeData
import app.stats.calc.GlobalHomeHeaderData
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback

/**
 * Presenter for the global home screen.
 */
class GlobalHomePresenter(
        private val interactor: TaskStatsLoader,
        private val userAccountInteractor: UserAccountInteractor,
        private val timerListPresenter: TimeEntryItemView<PageType>,
        private val processor: GlobalHomeComposer
) : ScreenPresenter<HomeView>(),
        HomeNavigationView,
        DateChangeListener,
        TimeSheetListener {

    override fun openPage(itemType: PageType) {
        // Each listed page type maps to a single view call; types not listed, such as TIMERS, do
        // nothing.
        when (itemType) {
            PageType.MY_DAY -> requireView().scrollToTop()
            PageType.ACTIVITY -> requireView().refresh()
            PageType.CALENDAR -> requireView().onBackPressed()
            PageType.STATUSES -> requireView().showPageLoading()
            PageType.PEOPLE -> requireView().hidePageLoading()
            PageType.PERSONAL_TASKS -> requireView().onResumeView()
            PageType.ALL_TASKS -> requireView().onRefresh()
            else -> {
            }
        }
    }

    override fun showProgress() {
        // When the composer holds a next calendar event, the view selects the page with that
        // event's id; with no event loaded, it scrolls to the top instead.
        currentEvent?.let {
            requireView().selectPage(it.id)
        } ?: requireView().scrollToTop()
    }

    private val currentEvent
        get() = processor.getCalendarEvent()

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Passing null detaches the listeners installed in attachView and onInitComponents, so a
        // destroyed view is no longer called before the composer is reset.
        processor.addLoadListener(null)
        interactor.addListener(null as StatusCallback<GlobalHomeHeaderData>?)
        processor.reset()
    }

    override fun onAction() {
        setEnabled(true)
    }

    /**
     * The listener is set after super.attachView so that requireView() in onDataChanged has a view.
     * The presenter stays disabled until onAction runs, which hideProgress triggers.
     */
    override fun attachView(view: HomeView) {
        super.attachView(view)
        processor.addLoadListener(TimerListSubscriber())
        setEnabled(false)
    }

    /**
     * Always reloads on resume, since onViewDestroyed resets the processor.
     */
    override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    override fun onInitComponents() {
        bindInteractor(interactor, InteractorSubscriber())
        interactor.addListener(HeaderSubscriber())
    }

    override fun hideProgress() {
        onAction()
    }

    override fun refresh() {
        requireView().onCommentDeleted(-1L)
    }

    override fun refreshNavigation() {
        requireView().onTaskSelected(userAccountInteractor.userId)
    }

    override fun getLabel() {
        super.getLabel()
        // Attaches the timer list presenter that the item and date callbacks below forward to.
        attachPresenter(timerListPresenter)
    }

    override fun onItemChanged(itemResId: Int, page: Bundle?) {
        timerListPresenter.onItemChanged(itemResId, page)
    }

    override fun onDateChanged(uiModel: TimerItem) {
        timerListPresenter.onDateChanged(uiModel)
    }

    override fun onDateRemoved(uiModel: TimerItem) {
        timerListPresenter.onDateRemoved(uiModel)
    }

    override fun onStateRestored(savedState: Bundle?) {
        timerListPresenter.onStateRestored(savedState)
    }

    override fun onDateSelected(uiModel: TimerItem) {
        timerListPresenter.onDateSelected(uiModel)
    }

    override fun onDateCleared(uiModel: TimerItem) {
        timerListPresenter.onDateCleared(uiModel)
    }

    override fun onDateReset(uiModel: TimerItem) {
        timerListPresenter.onDateReset(uiModel)
    }

    /**
     * Subscribes to header data under the same key the composer registered for the header loader.
     */
    private inner class HeaderSubscriber : SecondaryDelegateBinding<GlobalHomeHeaderData>(
            processor,
            GlobalHomeComposer.headerKey
    )

    private inner class InteractorSubscriber : ProcessorDataBinding<GlobalHomeData>(processor), DataCallback<GlobalHomeData>

    private inner class TimerListSubscriber : ModelDataBinding<HomeScreenModel>() {

        override fun onDataChanged(data: HomeScreenModel) {
            // Each composed model first replaces the page content; then the timer list presenter
            // is told to show the TIMERS item.
            requireView().showPage(data)
            timerListPresenter.showItem(PageType.TIMERS)
        }
    }
}
