package app.suite.projects.data.common.api.query.values

import androidx.core.text.HtmlCompat

/**
 * Converts an HTML value of an API response (a status' statusHTML) into its text: tags are
 * dropped, entities decoded and surrounding blanks trimmed.
 */
object HtmlConverter {

    fun convert(html: String): String {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
