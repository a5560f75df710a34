/*
 * Draws the project update's health as a row of three tappable labels, each an Android TextView
 * inside Compose. The label at list position i stands for health value i + 1.
 */
package health

import android.widget.TextView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalvalin.projects.core.R

/**
 * The list order fixes the values: good is 1, at risk is 2 and needs attention is 3.
 */
private val HEALTH_LABELS = listOf(
    R.string.project_update_health_good,
    R.string.project_update_health_at_risk,
    R.string.project_update_health_needs_attention,
)

/** One pill a health (1, 2, 3); the picked one is marked, and a tap picks it. */
@Composable
fun ProjectUpdateHealthSection(health: MutableIntState, onHealthChange: (Int) -> Unit) {
    // The state is read here during composition, so a change recomposes the row and reruns each
    // view's update with the new pick. For example, health 2 marks the second label and dims the
    // other two to 0.6 alpha.
    val picked = health.intValue
    Row(Modifier.padding(16.dp)) {
        HEALTH_LABELS.forEachIndexed { index, label ->
            AndroidView(factory = { TextView(it) }, modifier = Modifier.padding(end = 16.dp), update = {
                it.setText(label)
                it.isSelected = picked == index + 1
                it.alpha = if (picked == index + 1) 1f else 0.6f
                it.setOnClickListener { onHealthChange(index + 1) }
            })
        }
    }
}
