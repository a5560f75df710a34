/*
 * Draws the project info sheet from an InfoState, using Android TextViews hosted in Compose: the
 * name, the markdown description, the start and end dates, and a button that adds a project
 * update. Taps only go out through the callbacks, and what is drawn changes when the caller passes
 * a new state back in.
 */
package projectinfoui

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.content.RichText
import images.ImageDownloader
import projectinfoactions.ProjectInfoActions
import projectinfostate.InfoState

/**
 * A project's name, its description rendered from markdown (three lines until tapped), and its
 * start and end dates. Nothing shows until the project has loaded.
 */
@Composable
fun ProjectInfoContent(
    state: InfoState?,
    isRedesignEnabled: Boolean,
    markwon: HtmlAdapter<RichText>,
    imageDownloader: ImageDownloader,
    actions: ProjectInfoActions,
    onDescriptionExpandedStateChange: (Boolean) -> Unit,
    onProjectUpdateClicked: () -> Unit,
    onAddClick: () -> Unit,
) {
    // A null state draws nothing, not even the button.
    state ?: return
    Column(Modifier.padding(16.dp)) {
        AndroidView(factory = { TextView(it) }, update = { it.text = state.name })
        // A null or blank description drops its view. When collapsed it shows three lines, and a
        // tap reports the flag flipped, so false sends true; the text only opens once that state
        // comes back.
        state.description?.takeIf { it.isNotBlank() }?.let { description ->
            AndroidView(factory = { TextView(it).apply { movementMethod = LinkMovementMethod.getInstance() } }, update = {
                it.text = markwon.toSpanned(null, description, it, null)
                it.maxLines = if (state.isDescriptionExpanded) Int.MAX_VALUE else 3
                it.setOnClickListener { onDescriptionExpandedStateChange(!state.isDescriptionExpanded) }
            })
        }
        DateRow(R.string.startDate, state.startDate)
        DateRow(R.string.endDate, state.endDate)
        AndroidView(factory = { TextView(it) }, modifier = Modifier.padding(vertical = 8.dp), update = {
            it.setText(R.string.project_update_add)
            it.setOnClickListener { onProjectUpdateClicked() }
        })
    }
}

@Composable
private fun DateRow(label: Int, date: String?) {
    // A null date leaves its row out.
    date ?: return
    // Shows the label, a colon and the date, so label Start and date X read "Start: X".
    AndroidView(factory = { TextView(it) }, update = { it.text = it.context.getString(label) + ": " + date })
}
