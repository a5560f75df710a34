/*
 * Declares one void method per fragment or activity class, each taking a single instance so that
 * an implementing object can fill that class's dependencies in place; any effect lands on the
 * argument, since nothing is returned. Callers pick the method that matches the exact class they
 * hold. The three methods named inject are overloads, which Java resolves by the argument's
 * compile-time type, so a reference declared as a broader type matches none of them.
 */
package com.zalvalin.projects.core.injection;

import com.zalvalin.projects.core.activities.global.view.GlobalActivitiesFragment;
import com.zalvalin.projects.core.activities.project.view.ProjectActivitiesFragment;
import com.zalvalin.projects.core.board.column.picker.view.BoardColumnPickerDialogFragment;
import com.zalvalin.projects.core.board.column.view.BoardColumnFragment;
import com.zalvalin.projects.core.board.view.BoardFragment;
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorFragment;
import com.zalvalin.projects.core.calendar.event.creator.view.CalendarEventCreatorLocationFragment;
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventDescriptionEditorFragment;
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventLocationEditorFragment;
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventTitleEditorFragment;
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerFragment;
import com.zalvalin.projects.core.calendar.event.picker.people.alternative.CalendarEventPeopleToNotifyFragment;
import com.zalvalin.projects.core.calendar.event.picker.privacy.view.CalendarEventPrivacyPickerDialogFragment;
import com.zalvalin.projects.core.calendar.event.picker.recurring.view.CalendarEventRecurringPickerDialogFragment;
import com.zalvalin.projects.core.calendar.event.picker.type.view.CalendarEventTypePickerDialogFragment;
import com.zalvalin.projects.core.calendar.view.CalendarFragment;
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment;
import com.zalvalin.projects.core.common.datepicker.SimpleDatePickerDialogFragment;
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment;
import com.zalvalin.projects.core.common.picker.view.BottomSheetMenuPickerDialogFragment;
import com.zalvalin.projects.core.common.reaction.view.BottomSheetReactionMenuPickerDialogFragment;
import com.zalvalin.projects.core.feedback.creator.view.FeedbackCreatorFragment;
import com.zalvalin.projects.core.file.list.view.ProjectsFileListFragment;
import com.zalvalin.projects.core.filter.picker.view.SavedFilterPickerFragment;
import com.zalvalin.projects.core.home.view.HomeNavigationControllerFragment;
import com.zalvalin.projects.core.imageviewer.view.FrescoImageViewerFragment;
import com.zalvalin.projects.core.imageviewer.view.LegacyFrescoImageViewerFragment;
import com.zalvalin.projects.core.message.creator.picker.people.MessageAvailablePeoplePickerFragment;
import com.zalvalin.projects.core.message.list.view.MessageListFragment;
import com.zalvalin.projects.core.milestone.list.view.MilestoneListFragment;
import com.zalvalin.projects.core.myday.view.MyDayFragment;
import com.zalvalin.projects.core.notebook.list.view.NotebookListFragment;
import com.zalvalin.projects.core.notification.view.ProductNotificationsFragment;
import com.zalvalin.projects.core.people.list.view.PeopleListFragment;
import com.zalvalin.projects.core.person.details.contact.view.PersonContactDetailsFragment;
import com.zalvalin.projects.core.project.creator.view.ProjectCreatorFragment;
import com.zalvalin.projects.core.project.editor.view.EditProjectFragment;
import com.zalvalin.projects.core.project.list.view.ProjectsListFragment;
import com.zalvalin.projects.core.project.picker.view.ProjectPickerDialogFragment;
import com.zalvalin.projects.core.quickadd.view.QuickAddTasksFragment;
import com.zalvalin.projects.core.search.view.SearchFeatureFragment;
import com.zalvalin.projects.core.settings.view.SettingsActivity;
import com.zalvalin.projects.core.settings.view.SettingsFragment;
import com.zalvalin.projects.core.status.creator.view.StatusCreatorFragment;
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment;
import com.zalvalin.projects.core.task.common.picker.date.view.TaskDatePickerDialogFragment;
import com.zalvalin.projects.core.task.common.picker.sort.view.TaskSortOptionsPickerDialogFragment;
import com.zalvalin.projects.core.task.common.priority.view.PriorityPickerDialogFragment;
import com.zalvalin.projects.core.task.creator.picker.people.TaskCreatorPeoplePickerDialogFragment;
import com.zalvalin.projects.core.task.creator.picker.people.alternative.TaskCreatorPeopleToNotifyFragment;
import com.zalvalin.projects.core.task.creator.picker.tasklist.TaskListPickerDialogFragment;
import com.zalvalin.projects.core.task.detail.assignee.TaskAssigneePickerDialogFragment;
import com.zalvalin.projects.core.task.detail.description.TaskDescriptionEditorFragment;
import com.zalvalin.projects.core.task.detail.title.TaskTitleEditorFragment;
import com.zalvalin.projects.core.task.list.view.SubtasksFragment;
import com.zalvalin.projects.core.task.list.view.TasksFragment;
import com.zalvalin.projects.core.task.picker.view.ProjectTaskPickerFragment;
import com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorFragment;
import com.zalvalin.projects.core.tasklist.list.view.TaskListsFragment;
import com.zalvalin.projects.core.time.log.editor.view.TimeLogEditorFragment;
import com.zalvalin.projects.core.time.log.list.view.ProjectTimeLogListFragment;
import com.zalvalin.projects.core.time.timer.editor.view.ProjectsTimerEditorFragment;

/**
 * This interface is used for injecting dependencies to fragments.
 */
@SuppressWarnings( { "OverloadedMethods", "PMD.TooManyMethods" } )
public interface FragmentInjector
{
    // The title editor comes from task.detail.title; the description editor from the sibling
    // task.detail.description package is a different type and goes through
    // injectTaskDescriptionEditorFragment.
    void injectTaskTitleEditorFragment(TaskTitleEditorFragment fragment);

    void injectCustomisationFragment(com.zalvalin.projects.core.globalhome.customisation.view.GlobalHomeCustomisationFragment fragment);

    void injectAccountChooserFragment(com.zalvalin.projects.core.account.chooser.view.AccountChooserFragment fragment);

    // Accepts only the picker from task.creator.picker.people; the people-to-notify fragment from
    // its alternative subpackage is a separate type with its own method.
    void injectTaskCreatorPeoplePickerDialogFragment(TaskCreatorPeoplePickerDialogFragment fragment);

    // The imported MessageAvailablePeoplePickerFragment is the one from
    // message.creator.picker.people. A class with the same simple name in
    // message.update.common.picker.people goes to the inject overload below, so check the import
    // before moving either class.
    void injectMessageAvailablePeoplePickerFragment(MessageAvailablePeoplePickerFragment fragment);

    // This parameter must name its full package because the simple name already refers to the
    // imported creator-package class. Overload choice follows the declared type, so a
    // creator-package instance never lands here.
    void inject(com.zalvalin.projects.core.message.update.common.picker.people.MessageAvailablePeoplePickerFragment fragment);

    void injectSavedFilterPickerFragment(SavedFilterPickerFragment fragment);

    // Takes the task list screen from tasklist.list.view; creating and editing task lists use
    // different types, each accepted only by its own method.
    void injectTaskListsFragment(TaskListsFragment taskListsFragment);

    void injectProjectTaskPickerFragment(ProjectTaskPickerFragment projectTaskPickerFragment);

    // This task list picker comes from task.creator.picker.tasklist and is unrelated by type to
    // the tasklist screens, so neither can be passed in place of the other.
    void injectTaskListPickerDialogFragment(TaskListPickerDialogFragment taskListPickerDialogFragment);

    // The current and legacy image viewers both sit in imageviewer.view but are distinct types,
    // each accepted by its own method.
    void injectFrescoImageViewerFragment(FrescoImageViewerFragment frescoImageViewerFragment);

    // Only the type decides what this accepts, whatever the parameter is called:
    // CalendarEventDescriptionEditorFragment from calendar.event.editor.view.
    void injectCalendarEventDescriptionEditorFragment(CalendarEventDescriptionEditorFragment calendarEventNotesEditorFragment);

    void injectLegacyFrescoImageViewerFragment(LegacyFrescoImageViewerFragment frescoImageViewerFragment);

    void injectProjectsListFragment(ProjectsListFragment projectsListFragment);

    // The project picker dialog from project.picker.view is a separate type from the projects list
    // screen and from the task picker in task.picker.view.
    void injectProjectPickerDialogFragment(ProjectPickerDialogFragment projectPickerDialogFragment);

    void injectFeedbackCreatorFragment(FeedbackCreatorFragment feedbackCreatorFragment);

    void injectProductNotificationsFragment(ProductNotificationsFragment productNotificationsFragment);

    void injectInboxListFragment(com.zalvalin.projects.core.inbox.list.view.InboxListFragment inboxListFragment);

    // The column screen, the column picker dialog in board.column.picker.view and the whole board
    // in board.view each need their own method.
    void injectBoardColumnFragment(BoardColumnFragment boardColumnFragment);

    // calendar.event.editor.view supplies title, description and location editors; each type has a
    // separate method here.
    void injectCalendarEventTitleEditorFragment(CalendarEventTitleEditorFragment calendarEventTitleEditorFragment);

    void injectTagPickerDialogFragment(TagPickerDialogFragment tagPickerDialogFragment);

    // SimpleDatePickerDialogFragment from common.datepicker differs from the task date picker in
    // task.common.picker.date.view, which has its own method.
    void injectSimpleDatePickerDialogFragment(SimpleDatePickerDialogFragment simpleDatePickerDialogFragment);

    // TasksFragment and SubtasksFragment share task.list.view but are separate types with separate
    // methods.
    void injectTasksFragment(TasksFragment tasksFragment);

    // The location fragment used while creating an event comes from calendar.event.creator.view;
    // the editor package's location fragment is a different type.
    void injectCalendarEventCreatorLocationFragment(CalendarEventCreatorLocationFragment calendarEventCreatorLocationFragment);

    // The parameter name is shared with the priority picker method, but only the declared type,
    // TaskAssigneePickerDialogFragment, decides which calls compile.
    void injectTaskAssigneePickerDialogFragment(TaskAssigneePickerDialogFragment assigneeFragment);

    void injectTaskSortOptionsPickerDialogFragment(TaskSortOptionsPickerDialogFragment taskSortOptionsPickerDialogFragment);

    // The generic sort picker from common.sort.picker.view is a separate type from the
    // task-specific sort picker.
    void injectEntitySortOptionsPickerDialogFragment(com.zalvalin.projects.core.common.sort.picker.view.EntitySortOptionsPickerDialogFragment entitySortOptionsPickerDialogFragment);

    void injectStatusCreatorFragment(StatusCreatorFragment statusCreatorFragment);

    // Global and project activity screens are separate types from different packages, each with
    // its own method.
    void injectGlobalActivitiesFragment(GlobalActivitiesFragment globalActivitiesFragment);

    void injectProjectsTimerEditorFragment(ProjectsTimerEditorFragment projectsTimerEditorFragment);

    // This is the calendar event alternative people-to-notify fragment; the parameter name does
    // not change which type it accepts.
    void injectCalendarEventPeopleToNotifyFragment(CalendarEventPeopleToNotifyFragment calendarEventAddPeopleFragment);

    // The reaction menu picker and the plain bottom-sheet menu picker live in different packages
    // and are not interchangeable here.
    void injectBottomSheetReactionMenuPickerDialogFragment(BottomSheetReactionMenuPickerDialogFragment bottomSheetReactionMenuPickerDialogFragment);

    void injectMyDayFragment(MyDayFragment myDayFragment);

    void injectBoardFragment(BoardFragment boardFragment);

    void injectProjectCreatorFragment(ProjectCreatorFragment projectCreatorFragment);

    void injectEditProjectFragment(EditProjectFragment editProjectFragment);

    // ProjectCreatorFragment and CreateProjectFragment both sit in project.creator.view but are
    // distinct types, each bound to its own method.
    void injectCreateProjectFragment(
        com.zalvalin.projects.core.project.creator.view.CreateProjectFragment createProjectFragment);

    // CreateTaskListFragment from tasklist.update.creator.view is a different type from
    // TaskListCreatorFragment in tasklist.creator.view.
    void injectCreateTaskListFragment(
        com.zalvalin.projects.core.tasklist.update.creator.view.CreateTaskListFragment createTaskListFragment);

    void injectProjectInfoFragment(com.zalvalin.projects.core.project.info.view.ProjectInfoFragment projectInfoFragment);

    // The list of timers across projects is in time.timer.list.view; the timer editor in
    // time.timer.editor.view has its own method.
    void injectAllProjectsTimerListFragment(com.zalvalin.projects.core.time.timer.list.view.AllProjectsTimerListFragment fragment);

    void injectDurationPickerDialogFragment(com.zalvalin.projects.core.common.durationpicker.view.DurationPickerDialogFragment fragment);

    void injectProjectOptionsFragment(com.zalvalin.projects.core.project.options.view.ProjectOptionsFragment projectOptionsFragment);

    void injectProjectUpdateCreatorFragment(
        com.zalvalin.projects.core.project.update.ProjectUpdateCreatorFragment projectUpdateCreatorFragment);

    void injectProjectFeatureSelectorFragment(
        com.zalvalin.projects.core.project.selector.view.ProjectFeatureSelectorFragment projectFeatureSelectorFragment);

    void injectTaskListCreatorFragment(TaskListCreatorFragment taskListCreatorFragment);

    void injectCategoryPickerDialogFragment(
        com.zalvalin.projects.core.category.picker.view.CategoryPickerDialogFragment categoryPickerDialogFragment);

    // The task list editor from tasklist.update.editor.view is separate from the project editor in
    // project.editor.view.
    void injectEditTaskListFragment(
        com.zalvalin.projects.core.tasklist.update.editor.view.EditTaskListFragment editTaskListFragment);

    void injectTaskDescriptionEditorFragment(TaskDescriptionEditorFragment taskDescriptionEditorFragment);

    // Only the project time log list has a named method; the all-users and per-user lists from
    // time.log.list.view use the inject overloads below.
    void injectProjectTimeLogListFragment(ProjectTimeLogListFragment projectTimeLogListFragment);

    void inject(com.zalvalin.projects.core.time.log.list.view.AllTimeLogListFragment allTimeLogListFragment);

    void inject(com.zalvalin.projects.core.time.log.list.view.UserTimeLogListFragment userTimeLogListFragment);

    void injectTaskDatePickerDialogFragment(TaskDatePickerDialogFragment taskDatePickerDialogFragment);

    void injectCalendarEventPrivacyPickerDialogFragment(CalendarEventPrivacyPickerDialogFragment calendarEventPrivacyPickerDialogFragment);

    void injectBottomSheetMenuPickerDialogFragment(BottomSheetMenuPickerDialogFragment bottomSheetMenuPickerDialogFragment);

    void injectPersonContactDetailsFragment(PersonContactDetailsFragment personContactDetailsFragment);

    void injectSubtasksFragment(SubtasksFragment subtasksFragment);

    // The settings fragment and the settings activity share settings.view but are separate types
    // with separate methods.
    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectCalendarFragment(CalendarFragment calendarFragment);

    void injectTaskCreatorPeopleToNotifyFragment(TaskCreatorPeopleToNotifyFragment taskCreatorAddPeopleFragment);

    void injectPeopleListFragment(PeopleListFragment peopleListFragment);

    // Despite the parameter name, this accepts the date-and-time range picker from
    // common.datetimerangepicker.view.
    void injectDateTimeRangePickerDialogFragment(DateTimeRangePickerDialogFragment timePickerFragment);

    void injectProjectActivitiesFragment(ProjectActivitiesFragment projectActivitiesFragment);

    void injectCalendarEventCreatorFragment(CalendarEventCreatorFragment calendarEventCreatorFragment);

    void injectCalendarEventRecurringPickerDialogFragment(CalendarEventRecurringPickerDialogFragment calendarEventRecurringPickerDialogFragment);

    void injectTimeLogEditorFragment(TimeLogEditorFragment timeLogEditorFragment);

    void injectQuickAddTasksFragment(QuickAddTasksFragment quickAddTasksFragment);

    void injectProjectsFileListFragment(ProjectsFileListFragment projectsFileListFragment);

    void injectPriorityPickerDialogFragment(PriorityPickerDialogFragment assigneeFragment);

    // This people picker comes from comment.people and is a separate type from the task, message
    // and calendar people pickers.
    void injectAvailablePeoplePickerDialogFragment(AvailablePeoplePickerDialogFragment availablePeoplePickerDialogFragment);

    void injectBoardColumnPickerDialogFragment(BoardColumnPickerDialogFragment boardColumnPickerDialogFragment);

    void injectSearchFeatureFragment(SearchFeatureFragment searchFeatureFragment);

    void injectHomeNavigationControllerFragment(HomeNavigationControllerFragment homeNavigationControllerFragment);

    void injectCalendarEventLocationEditorFragment(CalendarEventLocationEditorFragment calendarEventLocationEditorFragment);

    void injectMilestoneListFragment(MilestoneListFragment milestoneListFragment);

    // Activities

    void injectSettingsActivity(SettingsActivity settingsActivity);

    // This method follows the Activities heading but takes a dialog fragment from
    // calendar.event.picker.type.view.
    void injectCalendarEventTypePickerDialogFragment(CalendarEventTypePickerDialogFragment calendarEventTypePickerDialogFragment);

    // The calendar event people picker from calendar.event.picker.people is separate from the
    // people-to-notify fragment in its alternative subpackage.
    void injectCalendarEventAvailablePeoplePickerFragment(CalendarEventAvailablePeoplePickerFragment calendarEventAvailablePeoplePickerFragment);

    void injectMessageListFragment(MessageListFragment messageListFragment);

    void injectNotebookListFragment(NotebookListFragment notebookListFragment);
}
