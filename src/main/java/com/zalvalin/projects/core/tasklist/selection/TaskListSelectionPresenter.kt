/*
 * Presenter for the task list selection screen: it forwards the selected task list id to the
 * TaskListIdTarget and pushes loaded info models to the view. onViewCreated registers
 * SelectionObserver on the adapter factory and disables the interactor. onInitComponents then
 * binds the interactor to a TaskListLoadCallback that feeds the factory. It also acts as an
 * HtmlRenderer.TextSource by delegating to the injected provider.
 */
package com.zalvalin.projects.core.tasklist.selection

import app.tasklist.TaskListIdTarget
import app.loader.callback.DataCallback
import app.ui.html.HtmlRenderer
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.tasklist.info.TaskListInfoContract
import com.zalvalin.projects.core.tasklist.info.TaskListInfoView
import com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoAdapterFactory
import com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoUiModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TaskListSelectionPresenter(
    private val taskListInteractor: TaskListIdTarget,
    private val processorDelegate: TaskListInfoAdapterFactory,
    private val currentUserHandleProvider: HtmlRenderer.TextSource
) : ScreenPresenter<TaskListInfoView>(), TaskListInfoContract, HtmlRenderer.TextSource {
    /**
     * Starts at -1, and only changes are forwarded, so the interactor first hears an id when a
     * value other than -1 is set.
     */
    private var taskListId by TaskListIdDelegate(-1)

    override fun setSelectedTaskListId(l: Long) {
        taskListId = l
    }

    override fun getText(): String = currentUserHandleProvider.getText()

    override fun onViewCreated(view: TaskListInfoView) {
        super.onViewCreated(view)

        processorDelegate.addLoadListener(SelectionObserver())
        taskListInteractor.setEnabled(false)
    }

    override fun onInitComponents() {
        bindInteractor(taskListInteractor, TaskListLoadCallback())
    }

    private inner class SelectionObserver : ModelDataBinding<TaskListInfoUiModel>() {
        override fun onDataChanged(data: TaskListInfoUiModel) {
            requireView().showInfo(data)
        }
    }

    // Forwards every changed task list id to the interactor
    private inner class TaskListIdDelegate(initialValue: Long) : ObservableProperty<Long>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            // Only a real change is forwarded, so repeated setSelectedTaskListId calls with one id
            // cause no extra interactor update.
            if (oldValue != newValue) {
                taskListInteractor.setTaskListId(newValue)
            }
        }
    }

    /**
     * Passes loaded TaskList data into processorDelegate through ProcessorDataBinding and declares
     * no members of its own.
     */
    private inner class TaskListLoadCallback : ProcessorDataBinding<TaskList>(processorDelegate), DataCallback<TaskList>
}
