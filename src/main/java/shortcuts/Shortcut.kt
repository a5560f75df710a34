/*
 * Holds a shortcut from the API in the form its list shows. The secondary constructor maps the
 * response field by field and turns a pinned value that is null or false into false. The icon
 * depends on the object type, while the colors and the single Edit tag are fixed. subtitle joins
 * the capitalised type with the formatted day of creation.
 */
package shortcuts

import android.content.res.Resources
import app.observable.Identifiable
import com.zalvalin.projects.core.R
import com.zalvalin.projects.data.shortcut.api.response.ProductShortcutResponse
import java.text.DateFormat
import java.time.OffsetDateTime
import java.util.Date

/**
 * A product shortcut as its list shows it: its name, what it opens ([objectType] [objectId]) and
 * its actions as [tags].
 */
data class Shortcut(
    override val id: Long,
    val name: String,
    val objectId: Long?,
    val objectType: String?,
    val url: String,
    val pinned: Boolean,
    val dateCreated: String?,
) : Identifiable {

    constructor(response: ProductShortcutResponse) : this(
        response.id, response.name, response.objectId, response.objectType, response.url,
        response.pinned == true, response.dateCreated
    )

    /**
     * The match is exact and case-sensitive: "project" gets the project icon, while "Project" or a
     * null type gets the home icon.
     */
    val iconRes: Int get() = if (objectType == PROJECT_TYPE) R.drawable.shortcut_project_icon else R.drawable.shortcut_home_icon
    val iconColorRes: Int get() = R.color.loading_color_primary
    val backgroundColorRes: Int get() = R.color.loading_color_secondary
    val tags: List<String> get() = listOf(EDIT_TAG)

    /** What the shortcut opens, with the day it was made. */
    fun subtitle(formatter: DateFormat): String {
        // A dateCreated that does not parse as an ISO offset date-time gives null instead of
        // throwing, so the subtitle then shows the type alone.
        val created = dateCreated?.let { runCatching { formatter.format(Date.from(OffsetDateTime.parse(it).toInstant())) }.getOrNull() }
        // Example: type "task" with no usable date gives "Task". With both present they are joined
        // as "Task · " plus the date, and with neither the result is an empty string.
        return listOfNotNull(objectType?.replaceFirstChar { it.uppercase() }, created).joinToString(" · ")
    }

    fun description(resources: Resources): String = url

    override fun release() {}
    override fun isTracked(`object`: Any?): Boolean = `object` == this
    override fun isEmpty(): Boolean = false
    /**
     * Matches on id alone, while isTracked requires every field to be equal.
     */
    override fun accepts(`object`: Any?): Boolean = `object` is Shortcut && `object`.id == id

    companion object {
        const val PROJECT_TYPE = "project"
        const val EDIT_TAG = "Edit"
    }
}
