package selector

import selectormodel.ProjectFeatureSelectorState

/** The feature selector sheet as its presenter drives it: the project's name and each feature's screen. */
interface ProjectFeatureSelectorView {
    fun showProjectName(name: CharSequence)

    fun updateState(state: ProjectFeatureSelectorState?)

    fun showActivities(projectId: Long)

    fun showBoard(projectId: Long)

    fun showMessages(projectId: Long)

    fun showFiles(projectId: Long)

    fun showMilestones(projectId: Long)

    fun showNotebooks(projectId: Long)

    fun showTimeLogs(projectId: Long)

    fun showTaskLists(projectId: Long)

    fun showPeople(projectId: Long)

    fun openProject(projectId: Long)

    fun showTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean)

    fun showProjectOverview(projectId: Long)

    fun showUser(userId: Long)
}
