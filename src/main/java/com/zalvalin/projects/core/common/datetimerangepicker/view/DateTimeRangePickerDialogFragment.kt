/*
 * Shows a dialog for picking one bound (start or end) of a date-time range, built on the generic
 * date-time picker. The two factory methods store the parcelable arguments, the bound and the tab
 * label string ids in the argument bundle; the arguments are read lazily later. In onAttach
 * dependencies are injected, in onCreate the presenter is attached and its saved state restored,
 * and once the view is bound the presenter is told. refresh shows a confirmation alert that
 * targets this fragment, and a positive click on it puts the picker back to the presenter's
 * current value.
 */
package com.zalvalin.projects.core.common.datetimerangepicker.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.common.extensions.property.unsafeLazy
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.datetimepicker.view.DateTimePickerDialogFragment
import com.zalvalin.projects.core.datepicker.range.DateRangeModel
import com.zalvalin.projects.core.datepicker.range.DateRangeView
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.util.bundle.getRequiredParcelable
import com.zalvalin.projects.core.util.showSafely
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import java.util.Locale

class DateTimeRangePickerDialogFragment :
    DateTimePickerDialogFragment<DateRangeView, DateRangeModel>(), DateRangeView,
    AlertDialogFragment.ClickListener {

    companion object {

        /**
         * Built from the base class name plus a suffix; the same tag is used to show the alert in
         * refresh and to recognise its clicks in onButtonClick.
         */
        private val invalidDatesAlertTag = DateTimePickerDialogFragment.className + "_invalid_dates_alert"

        /**
         * The start and end instances differ only in the bound and in the string ids used for the
         * date and time tab labels.
         */
        fun newStartDateInstance(args: DateTimeRangePickerArguments): DateTimeRangePickerDialogFragment {
            return createFragment(
                args,
                DateRangeView.DateRangeBound.START_DATE,
                StringIds.dateTimePickerStartDateTabNameStringId,
                StringIds.dateTimePickerStartTimeTabNameStringId
            )
        }

        fun newEndDateInstance(args: DateTimeRangePickerArguments): DateTimeRangePickerDialogFragment {
            return createFragment(
                args,
                DateRangeView.DateRangeBound.END_DATE,
                StringIds.dateTimePickerEndDateTabNameStringId,
                StringIds.dateTimePickerEndTimeTabNameStringId
            )
        }

        /**
         * The "key_args" key must match the key read in argsLazy; the tab label keys are the base
         * class's constants.
         */
        private fun createFragment(
            args: DateTimeRangePickerArguments,
            dateType: DateRangeView.DateRangeBound,
            dateTab: Int,
            timeTab: Int
        ): DateTimeRangePickerDialogFragment {
            return DateTimeRangePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_args", args)
                    putInt(DateTimePickerDialogFragment.dateTabTextArg, dateTab)
                    putInt(DateTimePickerDialogFragment.timeTabTextArg, timeTab)
                    putSerializable("ARG_DATE_TYPE", dateType)
                }
            }
        }
    }

    /**
     * Read on first access, so it must not be touched before arguments are set; requireArguments
     * throws IllegalStateException if there is no bundle.
     */
    private val argsLazy = unsafeLazy {
        requireArguments().getRequiredParcelable<DateTimeRangePickerArguments>("key_args")
    }

    private val args by argsLazy

    override fun getLabel(): String = args.screenName

    /**
     * Only the positive button of the alert with invalidDatesAlertTag is handled; any other tag or
     * button, including cancel, does nothing.
     */
    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        with(fragmentTag) {
            when {
                this == invalidDatesAlertTag && which == DialogInterface.BUTTON_POSITIVE ->
                    handleInvalidDatesDialogPositiveButtonClick()
            }
        }
    }

    private fun handleInvalidDatesDialogPositiveButtonClick() {
        val datePickerModel = presenter.datePickerValue
        restoreState(datePickerModel)
    }

    override fun onViewBound(view: View, savedInstanceState: Bundle?) {
        super.onViewBound(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    /**
     * Injection happens here so the presenter exists before onCreate attaches it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectDateTimeRangePickerDialogFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before saved presenter state is restored; savedInstanceState
        // is null on first creation.
        attachPresenter(this, DateRangeView::class.java, presenter)
        restorePresenters(savedInstanceState)
    }

    /**
     * The three texts come from string ids held by the presenter: the first is lowercased with the
     * default locale and passed as the format argument of the other two. The alert has no title
     * and a cancel button, and is targeted at this fragment so its clicks can reach onButtonClick.
     */
    override fun refresh() {
        val initialTabName = getString(presenter.startIndex).lowercase(Locale.getDefault())
        val alertMessage = getString(presenter.endIndex, initialTabName)
        val alertButton = getString(presenter.selectedIndex, initialTabName)
        val dialog = AlertDialogFragment.create(
            null,
            alertMessage,
            alertButton,
            getString(StringIds.cancelStringId)
        )
        dialog.setTargetFragment(this, 0)
        dialog.showSafely(parentFragmentManager, invalidDatesAlertTag)
    }
}
