/*
 * A calendar event row model whose tracked state is its title, icon and color; the id goes to
 * ObservableModel and is left out of isTracked.
 */
package com.zalvalin.projects.core.calendar.event.item

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.observable.ObservableModel

class CalendarEventItem(override val id: Long, val title: String, @DrawableRes val iconRes: Int, @ColorInt val color: Int) : ObservableModel(id) {
    override fun isTracked(other: Any): Boolean {
        return other is CalendarEventItem && title == other.title && iconRes == other.iconRes && color == other.color
    }
}
