/*
 * Abstract text row whose plural label always resolves to null and whose colour comes from the
 * theme's title item attribute; both are handed out as reusable function objects.
 */
package com.zalvalin.projects.core.people.ui

import android.content.Context
import android.content.res.Resources
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.util.getColorFromAttr

/**
 * model object that represents an text based item
 */
abstract class BaseTitleItem(id: Long) : ResourceLabel(id) {

    /**
     * Fixed to the no-title resolver, so getPluralLabel yields null for any Resources.
     */
    private val titleProvider: (Resources) -> String? = NoTitleResolver

    /**
     * Title rows show no icon.
     */
    override fun getIconResolver(): (Context) -> Int? = { null }

    /**
     * Callers invoke the returned resolver with a Context to read the colour from that context's
     * theme.
     */
    fun getColorProvider(): (Context) -> Int {

        return ColorResolver
    }

    override fun getPluralLabel(): (Resources) -> String? {
        return titleProvider
    }

    private object NoTitleResolver : (Resources) -> String? {

        override fun invoke(p1: Resources): String? {
            return resolveNoTitle(p1)
        }

        private fun resolveNoTitle(resources: Resources): String? {
            return null
        }

    }

    private object ColorResolver : (Context) -> Int {

        override fun invoke(p1: Context): Int {
            return resolveColor(p1)
        }

        private fun resolveColor(context: Context): Int {
            return getColorFromAttr(context.theme, ThemeAttrs.titleItemColor)
        }

    }
}
