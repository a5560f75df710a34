package com.zalvalin.projects.core.taskpicker.model

import com.zalvalin.projects.business.entity.task.Task
import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate

/**
 * Ui model delegate with all necessary secondary processors for converting a list of Task into
 * a list of Ui Models.
 */
class TaskPickerProcessorDelegate(
        private val itemProcessor: TaskPickerItemUiModelProcessor
) : LazyListProcessorDelegate<Task, TaskPickerItemUiModel>() {

    /**
     * Each call builds a new wrapper with its secondary processors attached.
     */
    override fun createDelegate(): ListUiModelProcessor<Task, TaskPickerItemUiModel> {
        return ListUiModelProcessor.Wrapper<Task, TaskPickerItemUiModel>(itemProcessor).withSecondaryProcessors()
    }

    /**
     * This returns a newly created delegate on every call.
     */
    override fun awaitLatch(): CompoundProcessor<List<Task>, List<TaskPickerItemUiModel>> {
        return createDelegate()
    }

}
