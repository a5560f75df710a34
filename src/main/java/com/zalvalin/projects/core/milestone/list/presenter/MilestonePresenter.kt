/*
 * The presenter for the milestone list. Each stage of the lifecycle wires a different
 * collaborator. onInitViews gives the interactor an id loader and a person picker, and
 * onReleaseResources clears both with null. onInitComponents registers a binding so that paginated
 * milestone pages reach the processor, which also serves as the base class's interactor. Project
 * changes go to the interactor, id changes go to milestoneUserActionsDelegate, and attaching a
 * view sets the analytics screen name from the view's label.
 */
package com.zalvalin.projects.core.milestone.list.presenter

import app.milestone.page.MilestonePageController
import app.milestone.page.MilestonePageView
import app.people.selection.PersonSelectionCallback
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.milestone.analytics.DueTasksView
import com.zalvalin.projects.core.task.view.TaskIdListener
import com.zalvalin.projects.core.task.view.MilestoneListView
import com.zalvalin.projects.core.task.view.TaskSelectableView
import com.zalvalin.projects.core.milestone.list.MilestoneListPipeline
import com.zalvalin.projects.core.milestone.list.MilestoneUiModel
import com.zalvalin.projects.core.milestone.list.actions.MilestoneUserActions
import com.zalvalin.projects.core.util.HapticFeedbackController
import view.callback.DialogController

/**
 * Main presenter for the Milestone list screen.
 */
class MilestonePresenter @JvmOverloads constructor(
  private val interactor: MilestonePageController,
  private val processor: MilestoneListPipeline,
  private val analytics: DueTasksView,
  private val hapticFeedbackManager: HapticFeedbackController,
  private val milestoneUserActionsDelegate: MilestoneUserActions = MilestoneUserActions(interactor,
    processor, analytics, hapticFeedbackManager)
) : BaseTextFilterPresenter<Milestone, MilestonePage, MilestoneUiModel, MilestoneListView>(interactor), TaskSelectableView,
    TaskIdListener {

  /**
   * One instance, kept for the whole presenter lifetime and handed to the interactor in
   * onInitViews.
   */
  private val idLoader = MilestoneIdLoader()

  override fun onInitViews() {
    // Each call here is paired with a null call in onReleaseResources, which unhooks the presenter
    // again.
    interactor.setController(idLoader)
    interactor.onPersonsSelected(PersonPicker())
  }

  override fun onInitComponents() {
    // Pages fetched by interactor are bound through MilestonePageLoader to processor.
    registerPaginatedInteractor(interactor, MilestonePageLoader())
  }

  override fun onReleaseResources() {
    interactor.setController(null)
    interactor.onPersonsSelected(null)
  }

  override fun onProjectChanged(projectId: Long) {
    interactor.onProjectChanged(projectId)
  }

  /**
   * Read from the interactor on each call, so it reflects the latest onProjectChanged.
   */
  override fun getProjectId(): Long = interactor.projectId

  override fun attachView(view: MilestoneListView) {
    super.attachView(view)
    // Runs on every attach, so the screen name follows the label of the view attached most
    // recently.
    analytics.setScreenName(view.label)
  }

  /**
   * The processor serves as the interactor for the base presenter.
   */
  override fun createInteractor() = processor

  override fun onIdChanged(id: Long) = milestoneUserActionsDelegate.onIdChanged(id)

  /**
   * Declares no members of its own. It joins a ProcessedPageBinding over processor with the
   * MilestonePageListener type so that it can be registered in onInitComponents.
   */
  private inner class MilestonePageLoader : PaginatedPresenter<MilestoneListView>.ProcessedPageBinding<MilestonePage,
      Milestone>(processor, true), MilestonePageView.MilestonePageListener

  /**
   * Binds selected people to processor under MilestoneListPipeline.peopleKey.
   */
  private inner class PersonPicker : ScreenPresenter<MilestoneListView>.SecondaryKeyBinding<Person>(
      processor, MilestoneListPipeline.peopleKey, false), PersonSelectionCallback.PersonSelectionListener

  /**
   * Reports milestone load errors with StringIds.milestoneError, using hapticFeedbackManager.
   */
  private inner class MilestoneIdLoader : HapticErrorPresenter<Long, Milestone>(hapticFeedbackManager,
  this@MilestonePresenter, StringIds.milestoneError) {

    /**
     * Forwards to the outer presenter, so errors go to the view the presenter has at that moment.
     */
    override val presenter: DialogController
      get() = this@MilestonePresenter.requireView()
  }
}
