/*
 * Holds the people badge model for the milestone's responsible people.
 * MilestoneDetailsSection.setPeople replaces it, and two items match only when their badge models
 * are model-equal.
 */
package com.zalvalin.projects.core.milestone.detail.model

import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import app.observable.isModelEqual

class ResponsiblePeopleItem(peopleListUiModel: PeopleBadgeModel) : MilestoneItem(TaskDetailSection.RESPONSIBLE_PEOPLE) {

	var peopleListUiModel by createSingleProperty(peopleListUiModel)

	override fun isTracked(e: Any) = e is ResponsiblePeopleItem
						&& super.isTracked(e)
						&& peopleListUiModel.isModelEqual(e.peopleListUiModel)

}
