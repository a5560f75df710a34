package com.zalvalin.projects.core.search.items

import android.content.Context
import android.content.res.Resources
import androidx.annotation.AttrRes
import app.search2.SearchResultType
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getColorFromAttr

/**
 * Project name is passed as both the title and the name.
 */
class ProjectItem(
        id: Long,
        /** Sets both the title and the name. */
        projectName: CharSequence,
        companyName: CharSequence,
        private val isPrivate: Boolean,
        resources: Resources
) : SearchItem(
    id = id,
    projectId = id,
    title = projectName,
    subtitle = companyName,
    name = projectName,
    resources = resources
) {

	override val itemType: SearchResultType
		get() = SearchResultType.PROJECT


	/**
	 * Chosen once at construction; isPrivate is immutable, so both attributes always match it.
	 */
	private val textColorAttr = if (isPrivate) R.attr.projectPrivateText else R.attr.projectPublicText

	private val iconColorAttr = if (isPrivate) R.attr.projectPrivateIcon else R.attr.projectPublicIcon

	/**
	 * isPrivate selects both the text and icon colors, so a visibility change must count as a
	 * change.
	 */
	override fun isTracked(other: Any): Boolean {
		return other is ProjectItem &&
		       super.isTracked(other) &&
		       isPrivate == other.isPrivate
	}

	/**
	 * Returns the appropriate text color for this project item as an ARGB integer based on its
	 * visibility (`isPrivate` or not).
	 */
	fun getTextColor(context: Context): Int = resolveColor(context, textColorAttr)

	/**
	 * Returns the appropriate icon color for this project item as an ARGB integer based on its
	 * visibility (`isPrivate` or not).
	 */
	fun getIconColor(context: Context): Int = resolveColor(context, iconColorAttr)


	/**
	 * Resolved through the given context's theme on each call, so the same item follows the
	 * current theme.
	 */
	private fun resolveColor(context: Context, @AttrRes attr: Int) = context.theme.getColorFromAttr(attr)
}
