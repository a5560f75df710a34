/*
 * Defines list items that render their text from Android resources through lambdas, with
 * tracked-equality requiring the same concrete label type and label id.
 */
package com.zalvalin.projects.core.people.ui

import android.content.Context
import android.content.res.Resources

abstract class ResourceLabel(id: Long) : BaseListItem(id) {
    abstract fun getLabelId(): Int
    abstract fun getPluralLabel(): ((resources: Resources) -> String?)
    abstract fun getTitleLabel(): ((resources: Resources) -> String)
    abstract fun getIconResolver(): ((context: Context) -> Int?)

    override fun isTracked(other: Any): Boolean {
        if (other !is ResourceLabel) {
            return false
        }
        // Subclasses extend this check with their own fields and first require that other has
        // their own type.
        return super.isTracked(other) && getLabelId() == other.getLabelId()
    }
}
