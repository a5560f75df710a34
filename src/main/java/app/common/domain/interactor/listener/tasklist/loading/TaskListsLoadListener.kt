package app.common.domain.interactor.listener.tasklist.loading

/**
 * Marks a listener of task list pages.
 */
interface TaskListsLoadListener
