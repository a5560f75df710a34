package com.zalvalin.projects.core.time.log.editor.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment
import com.zalvalin.projects.core.timer.detail.TimeRangeDetail
import com.zalvalin.projects.core.timelog.editor.result.TimeLogEditorResult
import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorView
import com.zalvalin.projects.core.timelog.editor.task.DetailEditorPresenter

class TimeLogEditorFragment : TimeEditorFragment<TimeEditorView, DetailEditorPresenter, TimeLogEditorResult>(),
    TimeEditorView {

    companion object {
        /**
         * Built from the base TimeEditorFragment class name, not this class. pickerDialogTag
         * extends it with "_picker_dialog".
         */
        val TAG = "TAG_${TimeEditorFragment::class.java.name}"

        private val pickerDialogTag = "${TAG}_picker_dialog"

        fun newInstance(projectId: Long, taskListId: Long): TimeLogEditorFragment {
            return TimeLogEditorFragment().apply {
                // The presenter reads these keys back through TimeEditorContract.ARGS, only on
                // first creation.
                arguments = bundleOf(
                    "ARG_PROJECT_ID" to projectId,
                    "ARG_TASK_LIST_ID" to taskListId
                )
            }
        }
    }

    /**
     * Private, so it does not override the base method of the same name. The base version runs
     * inside super.onViewCreated, and this one runs after it.
     */
    private fun bindPeekListeners() {
        with(peekLayoutBinding) {
            footerDivider.setOnClickListener { presenter.onCancel() }
            separatorView.setOnClickListener { presenter.onSave() }
        }
    }

    override fun getEditorView(): TimeEditorView = getTimeLogView()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, which reads presenter.
        ProjectsApplication.getCoreComponent().injectTimeLogEditorFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
     * Shares pickerDialogTag with updateField. This one opens the end time picker, and updateField
     * the start time picker.
     */
    override fun showField(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        showDialog(
            requestCode,
            DateTimeRangePickerDialogFragment.newEndDateInstance(arguments),
            pickerDialogTag
        )
    }

    override fun updateField(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        showDialog(
            requestCode,
            DateTimeRangePickerDialogFragment.newStartDateInstance(arguments),
            pickerDialogTag
        )
    }

    override fun getPickerTag(): String = pickerDialogTag

    /**
     * The fragment itself is the editor view that the base passes to bindView.
     */
    fun getTimeLogView(): TimeEditorView = this

    override fun getLabel(): String = "TimeLogEditor"
}
