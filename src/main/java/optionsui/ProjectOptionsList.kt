/*
 * Draws the options state as a column of platform TextViews: the project name, then one clickable
 * text per option that passes its Option to onPillClicked.
 */
package optionsui

import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import optionsmodel.ProjectOptionsState
import optionsmodel.ProjectOptionsState.Option

/** The project's name and one pill a option; nothing shows until the project has loaded. */
@Composable
fun ProjectOptionsList(
    state: ProjectOptionsState?,
    onPillClicked: (Option) -> Unit,
) {
    // A null state, as before loading, draws nothing at all.
    state ?: return
    Column(Modifier.padding(16.dp)) {
        // update runs again on recomposition, so a new state's name replaces the old text.
        AndroidView(factory = { TextView(it) }, update = { it.text = state.projectName })
        state.options.forEach { option ->
            AndroidView(factory = { TextView(it) }, modifier = Modifier.padding(vertical = 8.dp), update = {
                it.setText(option.label)
                it.setOnClickListener { onPillClicked(option) }
            })
        }
    }
}
