package host

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import accessibility.AccessibilityLabel

/** The texts of the Compose views on a screen, and a finger's tap on one, as the host sees and touches views. */
object ComposeRows {

    private fun roots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
        ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")

    /** A node's text, description or accessibility label, as a person finds it on the screen or a reader speaks it. */
    private fun named(node: SemanticsNode, name: String) = text(node) == name || node.config.getOrNull(AccessibilityLabel) == name

    private fun click(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick)?.action

    /** The text of every Compose node under [view]. */
    @JvmStatic fun texts(view: View): List<String> =
        roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.mapNotNull(::text)

    /**
     * Clicks the nearest clickable Compose node that holds the text (or is labelled so), else the first clickable
     * node inside it; false when none shows it.
     */
    @JvmStatic fun tap(view: View, text: String): Boolean {
        val found = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { named(it, text) }
        var node = found
        while (node != null) {
            click(node)?.let { return it() }
            node = node.parent
        }
        return found?.let { nodes(it).firstNotNullOfOrNull(::click)?.invoke() } ?: false
    }
}
