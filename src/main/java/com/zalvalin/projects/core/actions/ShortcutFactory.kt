/*
 * Turns each supported ShortcutType into a ShortcutSpec for a launcher shortcut. mapAction picks a
 * builder by the runtime subtype. Each builder copies the type's id, uses its weight as the rank,
 * and adds fixed label and icon resources plus an in-app path. ShortcutSpec.build later resolves
 * that path to a Uri and builds the ShortcutInfo.
 */
package com.zalvalin.projects.core.actions

import app.shortcut.CalendarShortcut
import app.shortcut.CreateTaskShortcut
import app.shortcut.LastUsedProjectShortcut
import app.shortcut.MyDayShortcut
import app.shortcut.ShortcutType
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds

class ShortcutFactory: ActionMapper {

    override fun mapAction(type: ShortcutType): ShortcutSpec {
        // Subtype checks run in order, and any other ShortcutType falls to the else branch and
        // throws IllegalArgumentException instead of producing a spec.
        return when (type) {
            is CreateTaskShortcut -> createCreateTaskShortcut(type)
            is MyDayShortcut -> createHomeShortcut(type)
            is CalendarShortcut -> createCalendarShortcut(type)
            is LastUsedProjectShortcut -> createProjectShortcut(type)
            else -> throw IllegalArgumentException("Unknown type of shortcut: $type")
        }
    }

    private fun createCreateTaskShortcut(type: CreateTaskShortcut): ShortcutSpec {
        return ShortcutSpec(id = type.id,
                rank = type.weight,
                shortLabelRes = StringIds.shortcutCreateTaskLabel,
                iconRes = ResourceIds.shortcutCreateTaskIcon,
                path = "/create_task")
    }

    private fun createHomeShortcut(type: MyDayShortcut): ShortcutSpec {
        // Only this shortcut sets a long label; the others leave longLabelRes at 0, so no long
        // label is applied.
        return ShortcutSpec(id = type.id,
                rank = type.weight,
                shortLabelRes = StringIds.shortcutHomeLabel,
                longLabelRes = StringIds.shortcutHomeLongLabel,
                iconRes = ResourceIds.shortcutHomeIcon,
                path = "/home/work")
    }

    private fun createCalendarShortcut(type: CalendarShortcut): ShortcutSpec {
        return ShortcutSpec(type.id,
                shortLabelRes = StringIds.shortcutCalendarLabel,
                iconRes = ResourceIds.shortcutCalendarIcon,
                rank = type.weight,
                path = "/calendar")
    }

    private fun createProjectShortcut(type: LastUsedProjectShortcut): ShortcutSpec {
        // The path embeds the project id, so a projectId of 42 yields "/projects/42".
        return ShortcutSpec(id = type.id,
                rank = type.weight,
                shortLabelRes = StringIds.shortcutLastProjectLabel,
                iconRes = ResourceIds.shortcutProjectIcon,
                path = "/projects/${type.projectId}")
    }

}
