package com.zalvalin.projects.core.taskpicker.model

import com.zalvalin.projects.business.entity.task.Task
import app.processor.reactive.SimpleModelCache

/**
 * Caching Ui model processor.
 */
class TaskPickerItemUiModelProcessor(converter: TaskPickerItemConverter) :
    SimpleModelCache<Task, TaskPickerItemUiModel>(converter)
