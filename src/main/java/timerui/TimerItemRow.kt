/*
 * Stacks one timer's lines top to bottom in a Column. Each line is a platform TextView and each
 * button a platform Button, both hosted through AndroidView, and elapsed formats the seconds
 * shown.
 */
package timerui

import android.widget.Button
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import theme.Theme
import timermodel.TimerModel

/**
 * A timer's row: its project, description and time, with buttons that pause or resume it, reload
 * it and delete it.
 */
@Composable
fun TimerItemRow(
    modifier: Modifier,
    timer: TimerModel,
    onRefresh: () -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = Theme.spacing.medium, vertical = Theme.spacing.small)) {
        Label(timer.projectName)
        // A null, empty or whitespace-only description adds no line, so the row then has two
        // labels above the buttons.
        timer.description?.takeIf { it.isNotBlank() }?.let { Label(it) }
        Label(elapsed(timer.elapsedSeconds) + if (timer.isRunning) "" else " (paused)")
        Row {
            // A running timer offers Pause, which calls onStop; a paused one offers Resume, which
            // calls onStart.
            if (timer.isRunning) Action("Pause", onStop) else Action("Resume", onStart)
            Action("Refresh", onRefresh)
            Action("Delete", onDelete)
        }
    }
}

@Composable
private fun Label(text: String) = AndroidView(factory = { TextView(it) }, update = { it.text = text })

/**
 * update runs again on recomposition, so the text and click listener are replaced each time and a
 * tap calls the latest onClick.
 */
@Composable
private fun Action(text: String, onClick: () -> Unit) =
    AndroidView(factory = { Button(it) }, update = { it.text = text; it.setOnClickListener { onClick() } })

/**
 * Negative seconds show as 0:00:00. For 3725 seconds: 3725/3600 = 1 hour, 3725/60 % 60 = 2
 * minutes, 3725 % 60 = 5 seconds, giving 1:02:05.
 */
private fun elapsed(seconds: Long) = seconds.coerceAtLeast(0).let { "%d:%02d:%02d".format(it / 3600, it / 60 % 60, it % 60) }
