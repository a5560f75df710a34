package com.zalvalin.projects.business.entity.base

import androidx.annotation.Keep
import app.core.paging.PageSource

/**
 * Carries no id, unlike BusinessIdEntity, so it gets no id-based equality.
 */
@Keep
interface DraftEntity : PageSource {
    /**
     * @return whether this entity has the minimum data to be saved
     */
    fun canSave(): Boolean

    /**
     * @return whether any of its fields have been set or if it has empty values only according to its data type
     */
    fun isEmpty(): Boolean
}
