/*
 * Turns text that may contain escaped HTML into plain trimmed text, and runs HtmlAdapter-rendered
 * markdown through the same cleanup.
 */
package com.zalvalin.projects.core.util

import androidx.core.text.HtmlCompat
import app.ui.html.HtmlAdapter

fun unescapeAndTrim(text: String): String {
    val unescaped = text.replace("&lt;", "<").replace("&gt;", ">")
    return HtmlCompat.fromHtml(unescaped, 0).toString().trim()
}

fun <T> renderMarkdownText(markdownRenderer: HtmlAdapter<T>, item: T, text: String): String {
    return unescapeAndTrim(markdownRenderer.toText(item, text))
}
