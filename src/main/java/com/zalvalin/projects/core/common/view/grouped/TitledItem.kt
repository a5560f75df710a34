/*
 * Text item that also carries an explicit id. TitledItemGroup and KeyedItemFactory create it as a
 * header.
 */
package com.zalvalin.projects.core.common.view.grouped

import app.observable.Identifiable
import app.ui.list.TextItem

open class TitledItem(override val id: Long, title: String) : TextItem(title), Identifiable {

    /**
     * isTracked compares text, while accepts compares ids. Two items with equal text but different
     * ids are tracked alike yet do not accept each other.
     */
    override fun isTracked(value: Any): Boolean {
        return when (value) {
            is TitledItem -> {
                value.text == text
            }
            else -> false
        }
    }

    override fun accepts(value: Any): Boolean {
        return when (value) {
            is TitledItem -> {
                value.id == id
            }
            else -> false
        }
    }

    /**
     * It never reports itself empty and has nothing to release.
     */
    override fun isEmpty(): Boolean = false

    override fun release() {
        // Noop
    }

}
