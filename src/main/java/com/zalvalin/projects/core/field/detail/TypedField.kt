package com.zalvalin.projects.core.field.detail

import app.observable.ObservableModel
import com.zalvalin.projects.core.task.item.TaskSection

/**
 * An [ObservableModel] that can be identified by its [TaskSection].
 */
abstract class TypedField(open val type: TaskSection) : ObservableModel(type.stableId()) {

    /**
     * The id comes from type.stableId(), so any two fields of the same TaskSection are tracked as
     * the same item.
     */
    override fun isTracked(other: Any): Boolean {
        return other is TypedField && this.id == other.id
    }
}
