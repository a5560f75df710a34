package com.zalvalin.projects.core.message.creator.picker.people

import android.os.Bundle
import app.account.presenter.UserAccountInteractor
import app.message.compose.DraftMessageActions
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter as BasePeoplePickerPresenter
import com.zalvalin.projects.core.people.ui.PersonSelectionSource

class PeoplePickerPresenter constructor(
		interactor: DraftMessageActions,
		processor: PersonSelectionSource,
		userAccountInteractor: UserAccountInteractor): BasePeoplePickerPresenter<PeoplePickerArgs>(interactor, processor, userAccountInteractor)
{

	private val messageInteractor = interactor

	override fun initFromArguments(bundle: Bundle?, arguments: PeoplePickerArgs)
	{
		super.initFromArguments(bundle, arguments)

		val projectId = arguments.getProjectId()
		val messageId = arguments.groupId

		// Each step runs only when its id passes the check, so either, both or neither may run;
		// the message id is always set before the project id.
		if (Message.isValidId(messageId))
		{
			messageInteractor.setMessageId(messageId)
		}
		if (Project.isValidId(projectId))
		{
			messageInteractor.setProjectId(projectId)
		}
	}

	override fun hasCustomToolbar(): Boolean
	{
		return true
	}

}
