/*
 * Header model carrying an id, a title and a subtitle, which SectionHeaderBinder displays.
 */
package com.zalvalin.projects.core.common.view.grouped

import app.observable.Identifiable
import app.observable.ObservableModel

open class SectionHeaderItem(override val id: Long,
                             val title: CharSequence,
                             val subtitle: CharSequence) : ObservableModel(id), Identifiable {

    /**
     * Tracking compares only title and subtitle, so two headers with different ids but the same
     * text count as the same value.
     */
    override fun isTracked(value: Any): Boolean {
        return when (value) {
            is SectionHeaderItem -> {
                value.title == title && value.subtitle == subtitle
            }
            else -> false
        }
    }

}
