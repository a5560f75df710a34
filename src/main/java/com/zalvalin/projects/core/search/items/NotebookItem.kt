package com.zalvalin.projects.core.search.items

import android.content.Context
import android.content.res.Resources
import app.search2.SearchResultType
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getColorFromAttr

class NotebookItem(
        id: Long,
        projectId: Long,
        title: CharSequence?,
        subtitle: CharSequence?,
        name: CharSequence,
        private val iconColor: Int?,
        resources: Resources
) : SearchItemBase(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {

	/**
	 * Overridden to return [SearchResultType.NOTEBOOK].
	 */
	override val itemType: SearchResultType
		get() = SearchResultType.NOTEBOOK

	/**
	 * Compares iconColor too, so a change of explicit color, including to or from null, counts as
	 * a change.
	 */
	override fun isTracked(other: Any): Boolean {
		return other is NotebookItem && super.isTracked(other) && iconColor == other.iconColor
	}

	/**
	 * If the notebook's color has been set explicitly, this returns that color in ARGB format;
	 * otherwise this function resolves `R.attr.notebookBodyText` into an integer ARGB color.
	 */
	fun resolveIconColor(context: Context): Int {
		// A null iconColor means no explicit color, so the theme attribute is resolved against the
		// given context on every call.
		return iconColor ?: context.theme.getColorFromAttr(R.attr.notebookBodyText)
	}
}
