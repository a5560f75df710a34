/*
 * Shared base for the screens that create or edit time logs. Before the base onCreate runs, it
 * lets subclasses inject their members; once the view exists, it wires two peek-layout views to
 * the presenter's cancel and save. The presenter then drives the screen through the editor view
 * methods. These write the duration and formatted start and end dates into the peek layout
 * binding, or open start or end date-time range pickers under one dialog tag. Subclasses supply
 * the screen name used as the label, and may replace the view handed to the presenter.
 */
package com.zalvalin.projects.core.time.log.common.view

import android.os.Bundle
import android.view.View
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.timelog.editor.task.DetailEditorPresenter
import com.zalvalin.projects.core.timer.detail.TimeRangeDetail
import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorView as TimeLogEditorView

import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment

import com.zalvalin.projects.core.timelog.editor.result.TimeLogEditorResult as TimeLogDetails
import injection.ActivityInjector

/**
 * Base Fragment, generic to all different ways for creating/editing time logs
 */
abstract class BaseTimeLogDetailsEditorFragment<Presenter : DetailEditorPresenter> :
    TimeEditorFragment<TimeLogEditorView, Presenter, TimeLogDetails>(),
    TimeLogEditorView {

    /**
     * Built from this class's private TAG, so every subclass gets the same value, "TAG_" plus this
     * base class's qualified name plus "_picker_dialog", even a subclass that declares its own
     * TAG.
     */
    private val pickerDialogTag = TAG + "_picker_dialog"

    /** The editor view the presenter is bound to. */
    open val logView: TimeLogEditorView
        get() = this

    abstract val screenName: String

    /** Runs before the base's onCreate, which reads the presenter. */
    open fun injectMembers(injector: ActivityInjector) {}

    override fun getEditorView(): TimeLogEditorView = logView

    override fun getPickerTag(): String = pickerDialogTag

    override fun getLabel(): String = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        // The core component is the injector handed to subclasses.
        injectMembers(ProjectsApplication.getCoreComponent())
        super.onCreate(savedInstanceState)
    }

    private fun bindPeekListeners() {
        with(peekLayoutBinding) {
            // Tapping the footer divider cancels and tapping the separator view saves, both
            // through the presenter.
            footerDivider.setOnClickListener { presenter.onCancel() }
            separatorView.setOnClickListener { presenter.onSave() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only after the base class has finished its own view setup.
        bindPeekListeners()
    }

    override fun showDuration(duration: String) {
        peekLayoutBinding.timeLogDurationText.text = duration
    }

    override fun showStartDate(startDateUiModel: TimeRangeDetail) {
        peekLayoutBinding.startDate.text = startDateUiModel.formatValue(resources)
    }

    override fun showEndDate(endDateUiModel: TimeRangeDetail) {
        peekLayoutBinding.endDate.text = endDateUiModel.formatValue(resources)
    }

    /**
     * Shares the picker tag with updateField. This one opens the end time picker, and updateField
     * the start time picker.
     */
    override fun showField(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        showDialog(
            requestCode,
            DateTimeRangePickerDialogFragment.newEndDateInstance(arguments),
            getPickerTag()
        )
    }

    override fun updateField(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        showDialog(
            requestCode,
            DateTimeRangePickerDialogFragment.newStartDateInstance(arguments),
            getPickerTag()
        )
    }

    companion object {
        private val TAG = "TAG_" + BaseTimeLogDetailsEditorFragment::class.java.name
    }
}
