/*
 * Draws the global timer bar from one TimerUiModel. It shows labels for the path, the description
 * and the time, then a row of four action buttons, then one button for each other timer. The
 * widgets are plain Android views wrapped in AndroidView. The callbacks passed in carry all
 * behaviour, and the bar keeps no state of its own.
 */
package timerbar

import android.widget.Button
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import theme.Theme
import timermodel.TimerUiModel

/**
 * The global timer bar: the shown timer's project, task and time, its pause or resume, stop (log), edit and delete
 * buttons, and one button for each of the user's other timers, which shows that timer instead.
 */
@Composable
fun TimerBar(
    modifier: Modifier,
    timerUiModel: TimerUiModel,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    onQuaternaryAction: () -> Unit,
    onItemSelected: (TimerUiModel) -> Unit,
) {
    val timer = timerUiModel
    Column(modifier = modifier.background(Theme.colors.surfaceVariant).padding(Theme.spacing.small)) {
        // Nulls are dropped before joining, so project "Web" with no task gives just "Web".
        Label(listOfNotNull(timer.projectName, timer.taskName).joinToString(" › "))
        // A null or blank description adds no label.
        timer.description?.takeIf { it.isNotBlank() }?.let { Label(it) }
        Label(timer.durationText() + if (timer.isRunning) "" else " (paused)")
        Row {
            // The label switches between Pause and Resume, but both run onPrimaryAction, which
            // decides what a click does.
            if (timer.isRunning) Action("Pause", onPrimaryAction) else Action("Resume", onPrimaryAction)
            Action("Stop", onSecondaryAction)
            Action("Edit", onTertiaryAction)
            Action("Delete", onQuaternaryAction)
        }
        // The button is labelled with the other timer's description, or its project name when the
        // description is null; a click passes that timer to onItemSelected.
        timerUiModel.otherTimers.forEach { other -> Action("Show ${other.description ?: other.projectName}") { onItemSelected(other) } }
    }
}

/**
 * factory builds the TextView once, and update sets the text again on each recomposition.
 */
@Composable
private fun Label(text: String) = AndroidView(factory = { TextView(it) }, update = { it.text = text })

/**
 * update sets the listener again on each recomposition, so a click always runs the latest onClick.
 */
@Composable
private fun Action(text: String, onClick: () -> Unit) =
    AndroidView(factory = { Button(it) }, update = { it.text = text; it.setOnClickListener { onClick() } })
