/*
 * Adds a time tab beside the inherited date picker and keeps the presenter, the tab strip and an
 * all-day checkbox in step. initViews labels the tabs, fills the time picker from the presenter's
 * calendar, attaches listeners, restores the saved tab and only then applies the all-day state, so
 * those last steps run through the listeners. Only tab selection decides which page is visible:
 * showPicker and hidePicker just select tab 0 or 1. Each time change goes to the presenter.
 */
package com.zalvalin.projects.core.common.datetimepicker.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TimePicker
import app.locale2.LocaleProvider
import app.ui.util.setVisibleState
import com.google.android.material.tabs.TabLayout
import com.zalvalin.projects.core.common.datepicker.DatePickerDialogFragment
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.DateTimePickerBinding
import com.zalvalin.projects.core.datetime.DateTimePickerPresenter
import com.zalvalin.projects.core.datetime.DateTimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar

abstract class DateTimePickerDialogFragment<BaseView, Presenter>
    : DatePickerDialogFragment<BaseView, Presenter>(),
        DateTimePickerView
        where
        BaseView : DateTimePickerView,
        Presenter : DateTimePickerPresenter<BaseView>,
        Presenter: LocaleProvider {

    private var binding: DateTimePickerBinding by viewBound()

    companion object {
        val className: String = DateTimePickerDialogFragment::class.java.name

        // Callers put string resource ids under these keys, and applyTabTexts reads them.
        val dateTabTextArg = "${className}_ARG_date_tab_text_res"
        val timeTabTextArg = "${className}_ARG_time_tab_text_res"
        private val selectedTabArg = "${className}_ARG_selected_tab"
    }

    override fun getLabel(): String = "DateTimePicker"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DateTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Assumes the dialog and its window exist here, and adds the flag before the base setup
        // runs.
        dialog?.window!!.apply {
            addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun applyTabTexts() {
        val arguments = arguments

        if (arguments != null) {
            // A missing key reads as 0, which getString cannot resolve, so both ids must be
            // supplied whenever arguments are present.
            val dateTabText = arguments.getInt(dateTabTextArg)
            val timeTabText = arguments.getInt(timeTabTextArg)

            with(binding.tabs) {
                getTabAt(0)?.let {
                    val text = getString(dateTabText)
                    it.text = text
                }

                getTabAt(1)?.let {
                    val text = getString(timeTabText)
                    it.text = text
                }
            }
        }
    }

    private fun setupTimePicker() {
        val timePage = binding.timePage
        val timePicker = timePage.timePicker

        timePicker.hideDividers()
        timePage.timePicker.set12HourLocale(presenter.locale)

        // The 24-hour view is chosen from presenter.isDateValid.
        applyTimeFormat(presenter.isDateValid)

        // The time is set before the listener is attached, so this initial fill does not call
        // presenter.setSelection.
        setTimeFromCalendar(presenter.calendar)
        timePicker.setOnTimeChangedListener(this)

        timePage.year.setOnClickListener { showPicker() }
        timePage.date.setOnClickListener { showPicker() }
    }

    private fun applyTimeFormat(is24Hour: Boolean) {
        binding.timePage.timePicker.setIs24HourView(is24Hour)
        applyColonSpacing(is24Hour)

    }

    private fun applyColonSpacing(is24Hour: Boolean) {
        if (is24Hour) {
            val timePicker = binding.timePage.timePicker
            timePicker.increaseSpaceForColon()
        }
    }

    // HOUR_OF_DAY runs from 0 to 23 even in the 12-hour view: 3:15 PM sets hour 15 and minute 15.
    private fun setTimeFromCalendar(selectedDate: Calendar) {
        val hour = selectedDate.get(Calendar.HOUR_OF_DAY)
        val minute = selectedDate.get(Calendar.MINUTE)

        binding.timePage.timePicker.hour = hour
        binding.timePage.timePicker.minute = minute
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // This is null on first creation, so no tab is re-selected then.
        val selectedTab = savedInstanceState?.getInt(selectedTabArg)

        applyTabTexts()

        setupTimePicker()

        binding.tabs.addOnTabSelectedListener(tabSelectionListener)
        binding.isAllDay.setOnCheckedChangeListener(allDayCheckedListener)

        // This runs after the tab listener is attached, so selecting the restored tab shows its
        // page. Re-selecting the current tab only reaches onTabReselected, which does nothing.
        selectedTab?.let { binding.tabs.getTabAt(it)?.select() }

        // This is set after the all-day listener is attached, so a change here hides the time tab
        // and informs the presenter. Assigning the current value fires nothing.
        binding.isAllDay.isChecked = presenter.isSelectable
        binding.allDayLayout.setVisibleState( presenter.isPickerVisible)
    }

    private inner class TabSelectionListener
        : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Position 0 is the date page and 1 is the time page; other positions change nothing.
            when (tab.position) {
                0 -> showDatePage()
                1 -> showTimePage()
                else -> return
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        private fun showTimePage() {
            datePicker.setVisibleState(false)
            binding.timePage.root.setVisibleState(true)
        }

        private fun showDatePage() {
            datePicker.setVisibleState(true)
            binding.timePage.root.setVisibleState(false)
        }
    }

    override fun showCalendar(selectedDate: Calendar) {
        // Shows the abbreviated weekday, abbreviated month and day of month in the presenter's
        // locale; the year goes to its own view.
        val format = SimpleDateFormat("EEE, MMM d", presenter.locale)

        binding.timePage.let {
            it.year.text = selectedDate[Calendar.YEAR].toString()
            it.date.text = format.format(selectedDate.time)
        }
    }

    // Here the picker means the date page, reached by selecting tab 0 and letting the tab listener
    // switch pages.
    override fun showPicker() {

        binding.tabs.getTabAt(0)?.select()

    }

    override fun hidePicker() {
        binding.tabs.getTabAt(1)?.select()

    }

    // Left empty because the time page shows year and date through showCalendar instead.
    override fun showDayOfMonth(titleRes: Int?) = Unit

    override fun onActionClick() {
        super.onActionClick()

        // Once the base action has run, later tab changes no longer switch pages.
        binding.tabs.clearOnTabSelectedListeners()
    }

    private val tabSelectionListener = TabSelectionListener()

    // Checking all-day moves to the date tab, hides the time tab's view and tells the presenter;
    // unchecking shows the time tab again.
    private val allDayCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            showPicker()
        }

        val tab = binding.tabs.getTabAt(1)
                ?.view as View

        tab.setVisibleState(!isChecked)
        presenter.setPickerEnabled(isChecked)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val tabs = binding.tabs

        // initViews reads this back to re-select the same tab after recreation.
        outState.putInt(selectedTabArg, tabs.selectedTabPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // hourOfDay runs from 0 to 23 regardless of the 12-hour display.
        presenter.setSelection(hourOfDay, minute)
    }
}
