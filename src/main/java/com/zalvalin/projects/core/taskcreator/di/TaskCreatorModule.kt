/*
 * Wires the task creator's dependencies. A DraftTaskEditor is resolved from a CoreComponent2
 * through a LazyArgumentSingleton that is built with InteractorGetter, which reads the component's
 * localeProvider. The two factory methods take an editor from the caller rather than fetching one
 * themselves. One feeds it, with ten other collaborators, into a DraftTaskCreatorPresenter, and
 * the other wraps it in an AttachmentUploadPresenter.
 */
package com.zalvalin.projects.core.taskcreator.di

import app.locale.ExtendedContract
import app.task.creator.DraftTaskEditor
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiDataSource
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.people.source.PersonSource
import com.zalvalin.projects.core.comparator.name.TagItemProcessor
import com.zalvalin.projects.core.taskcreator.path.DraftTaskCreatorPresenter
import com.zalvalin.projects.core.taskcreator.path.TaskDetailFieldsScreen
import com.zalvalin.projects.core.taskcreator.path.TaskDetailFieldsView
import com.zalvalin.projects.core.util.HapticFeedbackController

public class TaskCreatorModule {
  /**
   * The component is supplied on each get call, and LazyArgumentSingletons.create turns
   * InteractorGetter into the resolver the delegate uses.
   */
  private val createTaskInteractor: LazyArgumentSingleton<CoreComponent2, DraftTaskEditor> by
      LazyArgumentSingletons.create(InteractorGetter)

  public fun getCreateTaskInteractor2(component: CoreComponent2): DraftTaskEditor =
      createTaskInteractor.get(component)

  /**
   * Arguments are handed positionally, in this exact order, to DraftTaskCreatorPresenter. The two
   * PersonSource parameters share a type, so swapping them would still compile.
   */
  public fun createTaskCreatorPresenter(
    interactor: DraftTaskEditor,
    restoreDraftStatePresenter: DraftCallback,
    taskCreatorPathPresenter: TaskDetailFieldsView,
    uploadAttachmentPresenter: AttachmentView,
    assigneesProcessor: PersonSource,
    peopleInPrivacyProcessor: PersonSource,
    boardColumnItemProcessor: BoardColumnUiDataSource,
    tagItemModelProcessor: TagItemProcessor,
    systemSettingsProvider: ExtendedContract,
    hapticFeedbackManager: HapticFeedbackController,
    analytics: DraftActions,
  ): TaskDetailFieldsScreen = DraftTaskCreatorPresenter(
      interactor,
      restoreDraftStatePresenter,
      taskCreatorPathPresenter,
      uploadAttachmentPresenter,
      assigneesProcessor,
      peopleInPrivacyProcessor,
      boardColumnItemProcessor,
      tagItemModelProcessor,
      systemSettingsProvider,
      hapticFeedbackManager,
      analytics
  )

  /**
   * Wraps whatever editor it is given. Nothing here ties it to the instance from
   * getCreateTaskInteractor2, so the caller chooses which editor the uploads act on.
   */
  public fun createUploadAttachmentPresenter(createTaskInteractor: DraftTaskEditor): AttachmentView =
      AttachmentUploadPresenter(createTaskInteractor)

  /**
   * A stateless function object, so it can be passed straight to LazyArgumentSingletons.create.
   */
  private object InteractorGetter : (CoreComponent2) -> DraftTaskEditor {
    public override fun invoke(it: CoreComponent2): DraftTaskEditor = it.localeProvider
  }
}
