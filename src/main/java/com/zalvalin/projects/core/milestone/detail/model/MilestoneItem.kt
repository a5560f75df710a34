package com.zalvalin.projects.core.milestone.detail.model

import app.observable.ObservableModel

/*
* Base model object for the milestone details section
*/
abstract class MilestoneItem(private val type: TaskDetailSection) : ObservableModel(type.code) {

	/**
	 * Same tracked item only for another MilestoneItem of the same section type; subclasses add
	 * their fields.
	 */
	override fun isTracked(e: Any) = e is MilestoneItem && type == e.type

}
