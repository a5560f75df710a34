/*
 * Completes or uncompletes one milestone by id. It reads the item's current flag from the
 * pipeline, calls the matching MilestoneEventSource method and passes a revertable action. That
 * action either flips isCompleted or resets it to isInitiallyCompleted. Each toggle changes the
 * shared MilestoneUiModel in place and then reads the pipeline's count.
 */
package com.zalvalin.projects.core.milestone.list.actions

import app.cache.draft.identity.RevertableStateAction
import app.milestone.complete.MilestoneEventSource
import com.zalvalin.projects.core.milestone.analytics.DueTasksView
import com.zalvalin.projects.core.task.view.TaskIdListener
import com.zalvalin.projects.core.milestone.list.MilestoneListPipeline
import com.zalvalin.projects.core.milestone.list.MilestoneUiModel
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType

class MilestoneUserActions(
	private val updateActions: MilestoneEventSource,
	private val processor: MilestoneListPipeline,
	private val analytics: DueTasksView,
	private val hapticFeedbackManager: HapticFeedbackController
) : TaskIdListener {

	/**
	 * Stores the predicate's result as isCompleted and returns it, so an item at false becomes
	 * true when toggleIncomplete is used, and the call returns true.
	 */
	private fun toggle(i: Long, taskFilter: (MilestoneUiModel) -> Boolean): Boolean {
		val item = getItem(i)
		val completed = taskFilter(item)
		item.isCompleted = completed
		// Reprocesses the list, so the row shows its new state.
		processor.count
		return completed
	}

	private fun getItem(i: Long): MilestoneUiModel {
		// Throws if the id is absent from the pipeline, because of !!, or if the item is not a
		// MilestoneUiModel, because of the cast.
		return processor.findById(i)!! as MilestoneUiModel
	}

	fun toggleIncomplete(i: Long): Boolean {
		return toggle(i) { !it.isCompleted }
	}

	fun toggleVisible(i: Long): Boolean {
		// Resets to the initial flag however many times the item was toggled: an item first seen
		// as uncompleted ends as false.
		return toggle(i) { it.isInitiallyCompleted }
	}

	override fun onIdChanged(id: Long) {
		// Read before any toggle. Completed items go to uncompleteMilestone, and the rest go to completeMilestone.
		val completed = getItem(id).isCompleted
		// first lambda applies the toggle, second one restores the initial state
		val stateChange: RevertableStateAction<Long, Boolean> = RevertableStateAction(
			{ item: Long, state: Boolean -> toggleIncomplete(item) },
			{ item: Long, state: Boolean -> toggleVisible(item) }
		)
		if (completed) {
			updateActions.uncompleteMilestone(id, stateChange)
		} else {
			updateActions.completeMilestone(id, stateChange)
		}
		// Gets true when completing and false when uncompleting.
		analytics.setLoading(!completed)
		hapticFeedbackManager.perform(HapticType.ACTION_START)
	}
}
