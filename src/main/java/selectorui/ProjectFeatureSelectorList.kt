/*
 * Draws the feature selector sheet as a column of TextViews hosted in Compose. It shows one row
 * for each feature, in the order given, then an Open project row. With a null state it returns
 * before drawing anything, so the sheet stays empty until the project has loaded.
 */
package selectorui

import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.project.tabs.ProjectTab
import selectormodel.ProjectFeatureSelectorState

/** One pill a feature, then Open project; nothing shows until the project has loaded. */
@Composable
fun ProjectFeatureSelectorList(
    featureItems: List<ProjectTab>,
    selectorState: ProjectFeatureSelectorState?,
    onClose: () -> Unit,
    onPillClicked: (ProjectTab) -> Unit,
) {
    selectorState ?: return
    Column(Modifier.padding(16.dp)) {
        // Compose runs the update block again on recomposition, so each row's title and click
        // listener follow the current feature and callback.
        featureItems.forEach { feature ->
            AndroidView(factory = { TextView(it) }, modifier = Modifier.padding(vertical = 8.dp), update = {
                it.setText(feature.titleRes)
                it.setOnClickListener { onPillClicked(feature) }
            })
        }
        // A tap on this last row goes to onClose, not to onPillClicked.
        AndroidView(factory = { TextView(it) }, modifier = Modifier.padding(vertical = 8.dp), update = {
            it.setText(R.string.project_option_open)
            it.setOnClickListener { onClose() }
        })
    }
}
