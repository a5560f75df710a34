/*
 * Shows a month calendar widget above a sectioned list of events and acts as the view for an
 * injected calendarPresenter. User input from menu items, date taps, month swipes and list taps
 * goes to the presenter. The presenter answers through the TaskCalendarContract callbacks, which
 * update the toolbar title, menu items, calendar display mode and list items. Order matters:
 * injection in onAttach comes before anything in onCreate, and the view bindings created in
 * onViewCreated are cleared in onDestroyView. The calendar widget is inflated asynchronously, so
 * each callback that touches it first checks that it exists.
 */
package com.zalvalin.projects.core.calendar.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.weekDayFormatter
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar2.TaskCalendarContract
import com.zalvalin.projects.core.calendar.event.detail.EventDeleteListener
import com.zalvalin.projects.core.calendar.event.item.CalendarEventCreatorArguments
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorActivity
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.calendar.CalendarView
import com.zalvalin.projects.core.calendar.view.items.AllDayEventsSectionDelegate
import com.zalvalin.projects.core.calendar.view.items.EventListItemDelegate
import com.zalvalin.projects.core.common.datepicker.setTodayDecorator
import com.zalvalin.projects.core.common.pagination.view.adapter.ProgressItemBinder
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.binding.ScrollFrameBinding
import com.zalvalin.projects.core.binding.TextViewBinding
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.animation.ViewHolderAnimator
import com.zalvalin.projects.core.toast.ToastMessenger
import com.zalvalin.projects.core.copylink.menu.CopyLinkMenuPresenter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.status.LoadStatus

import app.ui.list.KeyExtractor
import app.ui.list.SectionedTextAdapter
import app.observable.ObservableModel
import entity.lifecycle.ItemDiffCallback
import app.ui.util.tintDrawable
import app.ui.util.setVisibleState

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Date

import javax.inject.Inject

import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

/**
 * Input goes to calendarPresenter, and the presenter's contract callbacks come back here to
 * redraw. Many callbacks use null-safe access so that they do nothing when the views or menu they
 * touch are not there yet or are gone.
 */
class CalendarFragment : BaseRecyclerViewFragment(), TaskCalendarContract {
    /**
     * Set by dependency injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var calendarPresenter: CalendarView
    /**
     * View-scoped binding: set in onViewCreated and set back to null in onDestroyView.
     */
    private var emptyStateBinding: ScrollFrameBinding? = null
    private var sectionHeaderBinding: TextViewBinding? = null

    /**
     * Created in onAttach right after injection, because the copy-link presenter wraps
     * calendarPresenter.
     */
    private lateinit var copyActionsViewDelegate: ToastMessenger
    private lateinit var copyLinkMenuOptionDelegate: CopyLinkMenuPresenter
    private var calendarView: MaterialCalendarView? = null
    /**
     * Handle to the pending asynchronous calendar inflation, so a new load or destroying the view
     * can cancel delivery of the inflated widget.
     */
    private var loadDisposable: Disposable? = null
    private var titleFormatter: KeyExtractor<Any>? = null
    private var adapter: SectionedTextAdapter? = null
    /**
     * Color int resolved in onCreate and 0 until then; it tints the navigation icon and the
     * view-mode menu icon.
     */
    private var iconTint = 0
    /**
     * Captured in onPrepareOptionsMenu; while it is null, showYear and showMonth do nothing
     * because of their ?. calls.
     */
    private var primaryMenuItem: MenuItem? = null
    private var viewModeMenuItem: MenuItem? = null

    /**
     * Intentionally empty; this screen ignores the duration id.
     */
    override fun setDuration(id: Int) {}

    override fun getActionHandler(): ActionListener {
        return calendarPresenter
    }

    override fun getLabel(): String {
        return "Calendar"
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the base fragment, not the inflater, attaches the returned
        // view.
        return inflater.inflate(R.layout.calendar_fragment, container, false)
    }

    override fun addToolbarOptionsMenuListeners() {
        addToolbarOptionsMenuListener(copyLinkMenuOptionDelegate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run first: the next line passes calendarPresenter into
        // CopyLinkMenuPresenter.
        ProjectsApplication.getCoreComponent().injectCalendarFragment(this)
        copyActionsViewDelegate = ToastMessenger.create(this)
        copyLinkMenuOptionDelegate = CopyLinkMenuPresenter(calendarPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the presenter's TaskCalendarContract view before
        // initPresenters restores state from savedInstanceState.
        registerDataSetPresenter(this, TaskCalendarContract::class.java, calendarPresenter)
        initPresenters(savedInstanceState)
        iconTint = ContextCompat.getColor(requireContext(), R.color.toolbar_icon_tint)
        copyLinkMenuOptionDelegate.onToggled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.calendar, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        titleFormatter = null
        emptyStateBinding = null
        sectionHeaderBinding = null
        primaryMenuItem = null
        viewModeMenuItem = null
        // Disposal stops the inflation callback from adding a widget to a destroyed view.
        // Disposing an already disposed handle again later in loadCalendarView has no effect.
        loadDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled; unknown ids go to the base class.
        return when(item.itemId) {
            R.id.action_primary -> {
                calendarPresenter.toggleAllEvents()
                true
            }
            R.id.action_view_mode -> {
                calendarPresenter.clearSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        primaryMenuItem = menu.findItem(R.id.action_primary)
        // Visibility is recomputed each time the menu is prepared, so an invalidated menu follows
        // the presenter's current selection state.
        viewModeMenuItem = menu.findItem(R.id.action_view_mode).also {
            it.isVisible = calendarPresenter.isSelectionEnabled()
        }
        // The items were just captured above, so these calls reach them now. The presenter's
        // values are passed on as resource ids for titles and icons.
        showYear(calendarPresenter.getSelectedPosition())
        showMonth(calendarPresenter.getFirstDayOfWeek(), calendarPresenter.getEventCount())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before inflateEmptyStateHeader, which dereferences emptyStateBinding with !!.
        emptyStateBinding = ScrollFrameBinding.bind(view.findViewById(R.id.empty_state))
        loadCalendarView(view.findViewById(R.id.calendar_container))
        setupToolbar(view.findViewById(R.id.toolbar))
        inflateEmptyStateHeader(view)
    }

    private fun inflateEmptyStateHeader(view: View) {
        // Inflated with attach false and then added explicitly, so the parent supplies layout
        // params without attaching twice.
        sectionHeaderBinding =
            TextViewBinding.inflate(LayoutInflater.from(view.context), emptyStateBinding!!.contentFrame, false)
        emptyStateBinding!!.contentFrame.addView(sectionHeaderView)
        emptyStateBinding!!.contentFrame.setVisibleState(true)
    }

    /**
     * Valid only between inflateEmptyStateHeader and onDestroyView; outside that window the !!
     * throws.
     */
    private val sectionHeaderView get(): TextView {
        return sectionHeaderBinding!!.root
    }

    // The calendar view is inflated off the main thread and configured once it is attached
    private fun loadCalendarView(container: FrameLayout) {
        // Cancels any earlier pending load, so two inflations cannot both add a calendar to the
        // container.
        loadDisposable?.dispose()
        loadDisposable = Single.create(object : SingleOnSubscribe<View> {
            @Throws(Exception::class)
            override fun subscribe(emitter: SingleEmitter<View>) {
                // AsyncLayoutInflater inflates on a background thread and calls onInflateFinished
                // on the main thread, so the Consumer below can touch views safely.
                AsyncLayoutInflater(requireContext())
                    .inflate(R.layout.calendar_view, container, object : AsyncLayoutInflater.OnInflateFinishedListener {
                        override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                            emitter.onSuccess(view)
                        }
                    })
            }
        }).subscribe(object : Consumer<View> {
            @Throws(Exception::class)
            override fun accept(view: View) {
                // Assumes the root of calendar_view is a MaterialCalendarView; any other root type
                // throws ClassCastException.
                calendarView = view as MaterialCalendarView
                container.addView(calendarView)
                configureCalendar(calendarView!!)
            }
        })
    }

    private fun configureCalendar(calendar: MaterialCalendarView) {
        // The stored min date moves the visible month and the selection. This has to happen before
        // onMonthChanged reads calendar.currentDate just below.
        calendarPresenter.getSelectedDate()?.also {
            calendar.currentDate = it
            calendar.setSelectedDate(it)
        }
        // The month listener is set later and does not fire for the initial state, so the starting
        // visible month is reported here by hand.
        calendarPresenter.onMonthChanged(calendar.currentDate)
        // Hides the widget's own month header; the month title is shown on the toolbar through
        // showMonthTitle.
        calendar.topbarVisible = false
        // Narrow names give one-letter headers, for example MONDAY becomes "M" in an English
        // locale.
        calendar.setWeekDayFormatter(weekDayFormatter { day: DayOfWeek ->
            day.getDisplayName(TextStyle.NARROW, calendarPresenter.getLocale())
        })
        calendar.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(
                widget: MaterialCalendarView,
                date: CalendarDay
            ) {
                // Reports widget.currentDate rather than the date argument, which matches what the
                // initial call above passes.
                calendarPresenter.onMonthChanged(widget.currentDate)
            }
        })
        calendar.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                // Deselection events are ignored, so tapping a selected day again does not notify
                // the presenter.
                if (selected) calendarPresenter.setSelectedDate(date)
            }
        })
        // calendarView is set now, so this call applies the presenter's display mode. Earlier
        // calls to showProgress did nothing through their ?. guard.
        showProgress()
        // This runs after onMonthChanged, so the today decorator sees the max date just taken from the
        // visible month.
        calendar.setTodayDecorator(requireContext(), calendarPresenter.getToday())
    }

    private fun registerViewHolders(sectionAdapter: SectionedTextAdapter) {
        // Single events and all-day sections both pass taps to showEvent; the position argument is
        // not used.
        sectionAdapter.registerTypeAdapter(CalendarEventItem::class.java, EventListItemDelegate(object : SwipeableItemAdapter.OnItemEventListener<CalendarEventItem> {
            override fun onItemEvent(position: Int, event: CalendarEventItem) {
                calendarPresenter.showEvent(event)
            }
        }))
        sectionAdapter.registerTypeAdapter(AllDayEventsContainer::class.java, AllDayEventsSectionDelegate(object : SwipeableItemAdapter.OnItemEventListener<CalendarEventItem> {
            override fun onItemEvent(position: Int, event: CalendarEventItem) {
                calendarPresenter.showEvent(event)
            }
        }))
        sectionAdapter.registerTypeAdapter(LoadingPlaceholder::class.java, ProgressItemBinder())
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        // Kept in a field because setTitleItem later uses it to build the header text.
        titleFormatter = calendarPresenter.createAdapter(resources)
        val builder = SectionedTextAdapter.Builder(layoutInflater, recyclerView, titleFormatter!!)
        builder.setSpanCount(R.layout.calendar_section_header)
        builder.setFlat(true)
        adapter = builder.build()
        registerViewHolders(adapter!!)
        // Stable ids are turned on after every delegate is registered and before any items are
        // set.
        adapter?.setHasStableIds(true)
        adapter?.setDiffCallback(ItemDiffCallback())
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        with(recyclerView) {
            layoutManager = ProjectsLinearLayoutManager(context)
            // The list's own size does not depend on its contents, so item changes do not force a
            // relayout of the RecyclerView.
            setHasFixedSize(true)
            // The fragment's sectioned adapter, built by onConfigureLayout just before this runs.
            adapter = this@CalendarFragment.getAdapter()
            itemAnimator = ViewHolderAnimator()
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        toolbar.navigationIcon?.apply {
            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other users of the same drawable resource.
            mutate()
            setTint(iconTint)
        }
    }

    override fun getStartPosition(state: LoadStatus): Int {
        return when (state) {
            // DEFAULT and OFFLINE get calendar-specific images; every other status uses the base
            // fragment's resource.
            LoadStatus.DEFAULT -> R.drawable.calendar_empty_state
            LoadStatus.OFFLINE -> R.drawable.calendar_offline_state
            else -> super.getStartPosition(state)
        }
    }

    override fun getCenterPosition(state: LoadStatus): Int {
        return when (state) {
            // Only DEFAULT gets a calendar-specific title; the base class handles the rest.
            LoadStatus.DEFAULT -> R.string.calendar_empty_state_title
            else -> super.getCenterPosition(state)
        }
    }

    override fun getEndPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.DEFAULT -> R.string.calendar_empty_state_message
            else -> super.getEndPosition(state)
        }
    }

    override fun hideProgress() {
        // Hides the section header in the empty-state frame; the calendar widget is not affected.
        sectionHeaderView.setVisibleState(false)
    }

    override fun showProgress() {
        // Does nothing until the async inflation has set calendarView; otherwise it commits the
        // presenter's current display mode to the widget.
        calendarView?.state()?.apply {
            edit()?.apply {
                setCalendarDisplayMode(calendarPresenter.getCalendarMode())
                commit()
            }
        }
    }

    override fun setTitleItem(state: LoadStatus) {
        // The !! requires onConfigureLayout to have created titleFormatter; the formatter builds
        // the key from this fragment.
        sectionHeaderView.text = this.titleFormatter!!.extractKey(this)
        super.setTitleItem(state)
    }

    override fun showEmptyScreen() {
        super.showEmptyScreen()
        // Shows the header again after the base class draws the empty screen, reversing
        // hideProgress.
        showSectionHeader()
    }

    fun showSectionHeader() {
        sectionHeaderView.setVisibleState(true)
    }

    override fun showEvents(events: List<ObservableModel>) {
        // Null-safe, so results arriving after onDestroyView are dropped.
        adapter?.setItems(events)
    }

    override fun showMonthTitle(month: String, year: Int) {
        // Builds the title from the calendar_month_year format string with month and year as its
        // arguments; it is skipped when there is no toolbar.
        toolbar?.also { it.setTitle(requireContext().getString(R.string.calendar_month_year, month, year)) }
    }

    override fun onPageSelected(objectTypeRes: Int) {
        copyActionsViewDelegate.onPageSelected(objectTypeRes)
    }

    override fun onEventDeleted(eventId: Long) {
        (hostActivity as EventDeleteListener).onEventDeleted(eventId)
    }

    override fun showYear(titleRes: Int) {
        primaryMenuItem?.setTitle(titleRes)
    }

    override fun showMonth(titleRes: Int, iconRes: Int) {
        viewModeMenuItem?.apply {
            setTitle(titleRes)
            setIcon(iconRes)
            // Runs after setIcon so that the newly set icon is the one tinted.
            tintDrawable(iconTint, getIcon())
        }
    }

    override fun setSelectedDate(currentDate: Date) {
        // Does not select a day on the widget: it opens the event creator prefilled with the given
        // date.
        val arguments = CalendarEventCreatorArguments(currentDate)
        val intent = CalendarEventCreatorActivity.createIntent(requireContext(), arguments)
        startActivity(intent)
    }

    override fun onDismissed() {
        // Reloads through the presenter when a shown dialog or screen is dismissed.
        calendarPresenter.refresh()
    }

    companion object {
        /**
         * Uses no arguments; all state comes from the presenter and savedInstanceState.
         */
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }
}
