/*
 * Base dialog that shows a MaterialCalendarView with a header summary, a title and confirm and
 * cancel buttons, driven by a presenter that also supplies the locale. onViewCreated binds the
 * views, then initViews seeds the header and calendar from presenter.getCalendar and wires the
 * listeners. Date taps go to presenter.onDateSet, which calls back showCalendar to refresh the
 * header. The positive button hands control to presenter.onDateDialogDismissed, and the negative
 * one only dismisses. The presenter must be set before the views are created, because setup and
 * formatting read its locale and calendar.
 */
package com.zalvalin.projects.core.common.datepicker

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.locale2.LocaleProvider
import app.concurrent.threadLocalProperty
import app.ui.util.tintDrawable
import app.ui.util.ThemeUtils
import app.ui.util.setVisibleState
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.localDate
import com.prolificinteractive.materialcalendarview.weekDayFormatter
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

abstract class DatePickerDialogFragment<BaseView : DatePickerView, Presenter>
    : BaseProjectsDialogFragment(), DatePickerView
    where Presenter : DatePickerPresenter<BaseView>, Presenter : LocaleProvider {

    protected var datePicker: MaterialCalendarView by viewBound()

    private var title: TextView by viewBound()

    private var dateSummary: TextView by viewBound()

    private var positiveButton: View by viewBound()

    private var negativeButton: View by viewBound()

    // SimpleDateFormat is not thread-safe, so each thread gets its own instance. It is built on
    // first use with presenter.locale, so presenter must be set by then.
    private val headerDateFormatter: DateFormat by threadLocalProperty {
        SimpleDateFormat("EEEE, MMMM d, yyyy", presenter.locale)
    }

    override fun getLabel(): String = "DatePicker"

    protected lateinit var presenter: Presenter

    protected open fun initViews(savedInstanceState: Bundle?) {
        showCalendar(presenter.getCalendar())
        positiveButton.setOnClickListener { presenter.onDateDialogDismissed() }
        negativeButton.setOnClickListener { dismiss() }
        setupDatePicker()
    }

    private fun setupDatePicker() {
        val today = presenter.getCalendar().toCalendarDay()
        // Despite its name, today holds the presenter's selected date, so the calendar opens on
        // and selects that date. The real current day is marked separately by the today decorator.
        datePicker.currentDate = today
        datePicker.selectedDate = today

        // LLLL is the standalone month name, so each title is a month name followed by the
        // four-digit year in the presenter's locale.
        val dtFormatter = DateTimeFormatter.ofPattern("LLLL yyyy", presenter.locale)
        datePicker.setTitleFormatter(MonthTitleFormatter(dtFormatter))

        datePicker.setWeekDayFormatter(weekDayFormatter { it.getDisplayName(TextStyle.NARROW, presenter.locale) })
        // The library's months count from 0, as onDateSet expects.
        datePicker.setOnDateChangedListener { _, date, _ ->
            val calendar = date.toCalendar()
            presenter.onDateSet(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }

        tintDrawable(ContextCompat.getColor(requireContext(), R.color.date_picker_arrow),
            datePicker.leftArrowMask)

        tintDrawable(ContextCompat.getColor(requireContext(), R.color.date_picker_arrow),
            datePicker.rightArrowMask)

        datePicker.setTodayDecorator(requireContext(), CalendarDay.today())
    }

    override fun showCalendar(selectedDate: Calendar) {
        dateSummary.text = headerDateFormatter.format(selectedDate.time)
    }

    override fun showDayOfMonth(titleRes: Int?) {
        // A non-null value is used as a string resource for the title, and null hides both the
        // title and the date summary.
        val stringRes = titleRes
        if (stringRes != null) {
            title.setText(stringRes)
        } else {
            title.setVisibleState(false)
            dateSummary.setVisibleState(false)
        }
    }

    override fun applyTheme(theme: Resources.Theme) {
        // Resolves the platform datePickerDialogTheme attribute from the given theme and passes
        // the base class a wrapper theme built on it, not the original theme.
        val datePickerDialogTheme = ThemeUtils
            .resolveAttrInt(theme, android.R.attr.datePickerDialogTheme)
        super.applyTheme(
            ContextThemeWrapper(requireContext(), datePickerDialogTheme).theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Keeps the dialog window from interacting with the input method, and the !! throws if the
        // fragment has no dialog.
        dialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.common_dialog_datepicker, container, false)
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Android's DatePicker also counts months from 0, matching Calendar.MONTH.
        presenter.onDateSet(year, monthOfYear, dayOfMonth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are assigned before super, initViews and onViewBound because all of them use the
        // bound fields. The title and summary may be absent from the layout.
        view.findViewById<TextView>(R.id.tv_title)?.also { title = it }
        view.findViewById<TextView>(R.id.tv_selected_date)?.also { dateSummary = it }
        datePicker = view.findViewById(R.id.date_picker)
        positiveButton = view.findViewById(R.id.positive_button)
        negativeButton = view.findViewById(R.id.negative_button)

        super.onViewCreated(view, savedInstanceState)

        initViews(savedInstanceState)
        onViewBound(view, savedInstanceState)
    }

    private class MonthTitleFormatter(private val formatter: DateTimeFormatter) : TitleFormatter {
        override fun format(day: CalendarDay): CharSequence {
            return formatter.format(day.localDate)
        }
    }
}
