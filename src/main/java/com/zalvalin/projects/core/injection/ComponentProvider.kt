/*
 * Wraps one CoreComponent2 and exposes one method per feature module. Each method passes its
 * module straight to a single create…Injector factory on that component and returns the result. A
 * method's name says nothing reliable about what it builds: provideUsersComponent takes a
 * BodyRenderer and calls createCalendarEventInjector, so the parameter type decides which injector
 * comes back. The component is the instance given at construction and is not read from the
 * CoreComponent2 holder. Clearing that holder in AppInitializer.refresh therefore leaves an
 * existing provider pointing at the old component.
 */
package com.zalvalin.projects.core.injection

import com.zalvalin.projects.core.calendar.event.detail.provider.BodyRenderer
import com.zalvalin.projects.core.file.details.di.FileDetailsModule
import com.zalvalin.projects.core.globalhome.factory.HomeModuleFactory
import com.zalvalin.projects.core.compose.di.CreateMessageModule
import com.zalvalin.projects.core.message.reply.di.MessageReplyModule
import com.zalvalin.projects.core.milestone.details.di.MilestoneDetailsFactory
import com.zalvalin.projects.core.notebook.details.NotebookDetailsModule
import com.zalvalin.projects.core.person.details.di.MarkdownRendererProvider
import com.zalvalin.projects.core.projecthub.di.TimerProviders
import com.zalvalin.projects.core.status.list.factory.StatusRenderer
import com.zalvalin.projects.core.taskcreator.di.TaskCreatorModule
import com.zalvalin.projects.core.taskdetails.di.TaskViewerModule
import com.zalvalin.projects.core.telnofen.factory.AllTasksPresenterFactory
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksPresenterFactory
import com.zalvalin.projects.core.task.list.injection.AllProjectTasksProvider
import com.zalvalin.projects.core.personaltasks.interactor.PersonalTaskInteractorProvider
import com.zalvalin.projects.core.tasklist.info.render.TaskListMarkdownRenderers

class ComponentProvider(
        private val applicationComponent: CoreComponent2) {

    /**
     * Return types are inferred, so each provide method's public type follows whatever its
     * create…Injector returns. Changing a factory's return type changes this signature too.
     */
    fun provideProjectsComponent(module: AllProjectTasksProvider) =
            applicationComponent.createTaskCommentsInjector(module)

    fun provideTasksComponent(module: AllTasksPresenterFactory) =
            applicationComponent.createAllTasksInjector(module)

    fun provideUsersComponent(module: BodyRenderer) =
            applicationComponent.createCalendarEventInjector(module)

    fun provideFilesComponent(module: FileDetailsModule) =
            applicationComponent.createFileDetailsInjector(module)

    fun provideNotificationsComponent(module: HomeModuleFactory) =
            applicationComponent.createNotebookListInjector(module)

    /**
     * Returns the draft task injector for a CreateMessageModule, so callers pick this method by
     * its parameter type.
     */
    fun provideCalendarComponent(module: CreateMessageModule) =
            applicationComponent.createDraftTaskInjector(module)

    fun provideChatComponent(module: MessageReplyModule) =
            applicationComponent.createMessageDetailsInjector(module)

    fun provideMessagesComponent(module: MilestoneDetailsFactory) =
            applicationComponent.createMilestoneDetailsInjector(module)

    fun provideDashboardComponent(module: NotebookDetailsModule) =
            applicationComponent.createNotebookDetailsInjector(module)

    fun provideBillingComponent(module: MarkdownRendererProvider) =
            applicationComponent.createPersonDetailsInjector(module)

    fun provideAnalyticsComponent(module: PersonalTaskInteractorProvider) =
            applicationComponent.createPersonalTaskListInjector(module)

    /**
     * The module is passed through unchanged and nothing is checked here, so any handling is left
     * to createTimeLogInjector.
     */
    fun provideSyncComponent(module: TimerProviders) =
            applicationComponent.createTimeLogInjector(module)

    fun provideSearchComponent(module: SingleUserTasksPresenterFactory) =
            applicationComponent.createSingleUserTasksInjector(module)

    fun provideReportsComponent(module: StatusRenderer) =
            applicationComponent.createStatusListInjector(module)

    fun provideTimeComponent(module: TaskCreatorModule) =
            applicationComponent.createTaskCreatorInjector(module)

    fun provideInvoicesComponent(module: TaskViewerModule) =
            applicationComponent.createTaskDetailsInjector(module)

    /**
     * Marked internal, so unlike the others it can be called only from within the same Kotlin
     * module.
     */
    internal fun provideSettingsComponent(module: TaskListMarkdownRenderers) =
            applicationComponent.createCommentsInjector(module)
}
