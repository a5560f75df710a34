package updatetasklist

import app.lifecycle3.SavedStateLifecycle
import creator.CreatorPresenter

/**
 * Presenter of a task list sheet: it gets the typed name and description, and sends them.
 */
interface UpdateTaskListPresenter : SavedStateLifecycle<UpdateTaskListView>, CreatorPresenter {

    fun onTitleChanged(title: String)

    fun onDescriptionChanged(description: String)
}
