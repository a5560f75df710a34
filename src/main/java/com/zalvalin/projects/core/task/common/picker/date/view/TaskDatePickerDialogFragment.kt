/*
 * Shows a date picker for either a task's start date or its due date, built by two factory
 * functions that differ only in title and field. Android's lifecycle order drives setup: onAttach
 * injects dependencies, onCreate attaches the presenter and restores its state, onCreateView
 * inflates the layout plus a three-button row, initViews wires those buttons to the presenter, and
 * onViewBound hands this view to the presenter. When the presenter calls onDateCleared, an alert
 * is shown with this fragment as its target. A positive click on that alert restores the
 * presenter's pending state.
 */
package com.zalvalin.projects.core.task.common.picker.date.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.datepicker.DatePickerDialogFragment
import com.zalvalin.projects.core.common.datetimepicker.view.DateTimePickerDialogFragment
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.DatePickerDayButtonsRowBinding
import com.zalvalin.projects.core.tasks.detail.picker.date.DatePickerContract
import com.zalvalin.projects.core.tasks.detail.picker.date.DatePickerView
import com.zalvalin.projects.core.datepicker.result.DatePickerArgs
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import java.util.Date

class TaskDatePickerDialogFragment : DatePickerDialogFragment<DatePickerContract, DatePickerView>(), DatePickerContract,
    AlertDialogFragment.ClickListener {

    companion object {
        /**
         * onButtonClick matches against this tag to tell the invalid-dates alert apart from any
         * other alert that reports to this fragment; the tag is the class name of
         * DateTimePickerDialogFragment plus a suffix.
         */
        private val INVALID_DATES_ALERT_TAG = DateTimePickerDialogFragment.className + "_invalid_dates_alert"

        /**
         * Both public factories go through here and store a single DatePickerArgs under
         * "key_args". DatePickerArgs takes fieldTitle before current, which is the reverse of this
         * function's parameter order.
         */
        private fun createFragment(minimum: Date?, maximum: Date?, current: Date?, fieldTitle: Int?, field: DatePickerContract.DateField): TaskDatePickerDialogFragment {
            val args = Bundle()
            val fragment = TaskDatePickerDialogFragment()

            args.putParcelable("key_args", DatePickerArgs(minimum, maximum, fieldTitle, current, field))
            fragment.arguments = args
            return fragment
        }

        /**
         * Bounds and current date may each be null; the title is R.string.due_date and the field
         * is DUE_DATE, while the start-date variant below differs only in those two values.
         */
        fun createDueDateFragment(minimum: Date?, maximum: Date?, current: Date?) =
            createFragment(minimum, maximum, current, R.string.due_date, DatePickerContract.DateField.DUE_DATE)

        fun createStartDateFragment(minimum: Date?, maximum: Date?, current: Date?) =
            createFragment(minimum, maximum, current, R.string.start_date, DatePickerContract.DateField.START_DATE)
    }

    /**
     * Assigned in onCreateView and read in initViews.
     */
    private var buttonBinding by viewBound<DatePickerDayButtonsRowBinding>()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val buttonBinding = buttonBinding
        // Buttons map in order: first to NO_DATE, second to TODAY, third to TOMORROW.
        buttonBinding.first.setOnClickListener { presenter.setDateOption(DatePickerContract.DateOption.NO_DATE) }
        buttonBinding.second.setOnClickListener { presenter.setDateOption(DatePickerContract.DateOption.TODAY) }
        buttonBinding.third.setOnClickListener { presenter.setDateOption(DatePickerContract.DateOption.TOMORROW) }
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // Only the positive button on the invalid-dates alert acts; a negative click, or any other
        // tag, leaves the presenter's state untouched.
        if (fragmentTag == INVALID_DATES_ALERT_TAG && which == DialogInterface.BUTTON_POSITIVE) {
            restoreState(presenter.getPendingState())
        }
    }

    override fun onViewBound(view: View, savedInstanceState: Bundle?) {
        super.onViewBound(view, savedInstanceState)
        // Called after super.onViewBound, so the base setup has finished before the presenter
        // receives this view.
        presenter.onViewCreated(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here because onAttach precedes onCreate, and onCreate passes presenter to
        // attachPresenter.
        ProjectsApplication.getCoreComponent().injectTaskDatePickerDialogFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // By this point presenter has been set by the injection in onAttach.
        attachPresenter(this, DatePickerContract::class.java, presenter)
        restorePresenters(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_date_time_picker, container, false)
        // attachToRoot is true, so the row is added inside the FrameLayout container of the
        // inflated layout, and the binding is kept for initViews.
        buttonBinding = DatePickerDayButtonsRowBinding.inflate(
            inflater,
            view.findViewById<FrameLayout>(R.id.date_picker_button_container),
            true
        )
        return view
    }

    override fun onDateCleared() {
        val alert = AlertDialogFragment.newInstance(
            title = null,
            message = getString(presenter.getAlertMessageRes()),
            positiveButtonText = getString(R.string.general_action_move),
            negativeButtonText = getString(R.string.general_action_cancel)
        )
        // Makes this fragment the alert's target; the request code 0 is not checked anywhere here.
        alert.setTargetFragment(this, 0)
        alert.show(parentFragmentManager, INVALID_DATES_ALERT_TAG)
    }
}
