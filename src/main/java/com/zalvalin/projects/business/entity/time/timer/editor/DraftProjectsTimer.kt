/*
 * Holds an editable timer draft with description and billable flag; it counts as empty only when
 * both still equal their defaults.
 */
package com.zalvalin.projects.business.entity.time.timer.editor

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.time.common.editor.DraftTime

@JsonClass(generateAdapter = true)
@Keep
data class DraftProjectsTimer(
    override  val description: String? = null,
    override  val isBillable: Boolean = false,
    ) : DraftTime() {

    /**
     * Data-class equality compares both fields, so only null with false matches EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        private val EMPTY = DraftProjectsTimer()
    }
}
