package commentinput

import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children

/**
 * Hands the screen's pause and resume on to the web views of a composer's inflated layout, which
 * stop their page's work while paused.
 */
class LifecycleHolder(private val view: ViewGroup) {

    private fun webViews(group: ViewGroup): List<WebView> = group.children.flatMap {
        when (it) {
            is WebView -> listOf(it)
            is ViewGroup -> webViews(it)
            else -> emptyList()
        }
    }.toList()

    fun onResume() = webViews(view).forEach { it.onResume() }

    fun onPause() = webViews(view).forEach { it.onPause() }
}
