/*
 * Drives the time log editor: it shows the draft's start, end and duration, opens a date-time
 * range picker for either bound, and writes the picked range back through TimeLogDraftEditor.
 * Draft handling and the project check come from BaseTimeDraftPresenter. This class redraws the
 * three displays when the view is created, when the draft changes and after each picker result. A
 * picker result is matched to its bound by the same request code used to open it. The listener
 * from createListener reports a received id back to the view as an OK result.
 */
package com.zalvalin.projects.core.timelog.editor.task

import android.app.Activity
import android.content.Intent
import app.locale.ExtendedContract
import app.timelog.defaults.TimeLogRangeProvider
import app.timelog.draft.TimeLogDraftEditor
import view.callback.DialogController
import app.time2.Iso8601Dates
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerResult
import com.zalvalin.projects.core.datepicker.args.PickerMode
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.time.common.editor.base.BaseTimeDraftPresenter
import com.zalvalin.projects.core.timer.detail.DateField
import com.zalvalin.projects.core.timer.detail.TimeRangeDetail
import com.zalvalin.projects.core.timetracking.timelog.editor.TimeEditorView
import com.zalvalin.projects.core.timelog.editor.result.TimeLogEditorResult
import com.zalvalin.projects.core.util.DateUtils
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getPickerResult
import java.util.Date

class TimeLogEditorPresenter(
        restoreDraftStatePresenter: DraftCallback,
        private val editTimeLogInteractor: TimeLogDraftEditor,
        defaultsPresenter: DetailEditorView,
        hapticFeedbackManager: HapticFeedbackController,
        private val systemSettingsProvider: ExtendedContract,
        analytics: DraftActions
) : BaseTimeDraftPresenter<TimeEditorView, TimeLogRangeProvider, DraftTimeLog, TimeLog, TimeLogDraftEditor.TimeLogDraftEditorListener>(
        restoreDraftStatePresenter, editTimeLogInteractor, defaultsPresenter, hapticFeedbackManager, analytics),
        DetailEditorPresenter {

    /**
     * Opens the end time picker focused on the draft's current end, and only when
     * checkProjectSelected passes; otherwise nothing is shown.
     */
    override fun onSave() {
        if (checkProjectSelected()) {
            val args = buildDatePickerArgs(draft.currentEndTimeOrDefault)
            // 222 is the request code of the end time picker
            requireView().showField(222, args)
        }
    }

    /**
     * Unlike onSave, this opens the start time picker through updateField, focused on the draft's
     * current start, again only when checkProjectSelected passes.
     */
    override fun onCancel() {
        if (checkProjectSelected()) {
            val args = buildDatePickerArgs(draft.currentStartTimeOrDefault)
            // 111 is the request code of the start time picker
            requireView().updateField(111, args)
        }
    }

    /**
     * Loading the log into the draft is left entirely to the draft editor.
     */
    override fun editTimeLog(timeLogId: Long) = editTimeLogInteractor.editTimeLog(timeLogId)

    /**
     * The base class handles the view first, then the displays are filled from the current draft,
     * so values show before any change arrives.
     */
    override fun onViewCreated(view: TimeEditorView) {
        super.onViewCreated(view)
        updateDateDisplays(draft)
    }

    /**
     * Keeps the base handling, then redraws start, end and duration for the new draft.
     */
    override fun onDraftChanged(draft: DraftTimeLog) {
        super.onDraftChanged(draft)
        updateDateDisplays(draft)
    }

    /**
     * Cancelled pickers and results without data match no branch and change nothing. Request codes
     * other than 111 and 222 are ignored here once the base call has run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            resultCode == Activity.RESULT_OK && data != null ->
                when (requestCode) {
                    // Both codes read the same picker result type; only which fields are applied
                    // differs.
                    111 -> applyStartDate(data.getPickerResult())
                    222 -> applyEndDate(data.getPickerResult())
                }
        }
    }

    //region Date Picker
    private fun buildDatePickerArgs(date: Date): DateTimeRangePickerArguments = draft.run {
        // Both pickers get the full current range, and only dateTime differs, marking which bound
        // is edited. All-day is off and cannot be picked, and the picker opens on its time tab.
        DateTimeRangePickerArguments(
                startDate = currentStartTimeOrDefault,
                endDate = currentEndTimeOrDefault,
                dateTime = date,
                allDay = false,
                canPickAllDay = false,
                initialPickerTab = PickerMode.TIME,
                screenName = "TimelogDateTimePicker"
        )
    }

    /**
     * The range start comes from result.startDate rather than the draft, and result.date becomes
     * the new end.
     */
    private fun applyEndDate(result: DateTimeRangePickerResult) {
        editTimeLogInteractor.setDateRange(result.startDate, result.date)
        // Redrawn at once rather than waiting for a draft change callback.
        updateDateDisplays(draft)
    }

    /**
     * Mirror of applyEndDate: result.date becomes the start, and result.endDate is kept as the
     * end.
     */
    private fun applyStartDate(result: DateTimeRangePickerResult) {
        editTimeLogInteractor.setDateRange(result.date, result.endDate)
        updateDateDisplays(draft)
    }
    //endregion

    override fun createListener(): TimeLogDraftEditor.TimeLogDraftEditorListener = TaskSelectionHandler()

    /**
     * The clock setting and locale are read on every call, so a settings change shows on the next
     * redraw.
     */
    private fun updateDateDisplays(draft: DraftTimeLog) {
        val use24HourClock = systemSettingsProvider.isToggled
        val locale = systemSettingsProvider.locale
        val currentDate = System.currentTimeMillis()
        // relative is true only when both bounds fall on the current day. A log that started
        // yesterday and ended today gets false for both fields.
        val onSameDay = Iso8601Dates.isSameDay(currentDate, draft.currentStartTimeOrDefault) &&
                Iso8601Dates.isSameDay(currentDate, draft.currentEndTimeOrDefault)

        requireView().showStartDate(
                TimeRangeDetail(
                        locale = locale,
                        detailType = DateField.DETAIL_START_DATE,
                        titleId = R.string.time_log_start_time,
                        compact = use24HourClock,
                        time = draft.currentStartTimeOrDefault,
                        relative = onSameDay
                )
        )
        requireView().showEndDate(
                TimeRangeDetail(
                        locale = locale,
                        detailType = DateField.DETAIL_END_DATE,
                        titleId = R.string.time_log_end_time,
                        compact = use24HourClock,
                        time = draft.currentEndTimeOrDefault,
                        relative = onSameDay
                )
        )

        // The draft's minute count is widened to Long. For example, a 90-minute draft passes 90L
        // to formatHoursMinutes.
        requireView().showDuration(DateUtils.formatHoursMinutes(draft.minutesDuration.toLong()))
    }

    /**
     * Listener given to the draft editor. The base callback gets the time log saved message, and
     * dialogs go through the current view.
     */
    private inner class TaskSelectionHandler : DraftSenderCallback(R.string.time_log_saved),
            TimeLogDraftEditor.TimeLogDraftEditorListener {

        override val presenter: DialogController
            get() = requireView()

        /**
         * The received id is wrapped in TimeLogEditorResult and set on the view as an OK result.
         */
        override fun onResultReceived(taskId: Long) {
            requireView().updateResult(Activity.RESULT_OK, TimeLogEditorResult(taskId))
        }
    }
}
