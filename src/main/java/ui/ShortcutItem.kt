package ui

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp

/**
 * A shortcut's row: its icon, title, the subtitle as a button that opens it, its description and
 * its tags as buttons.
 */
@Composable
fun ShortcutItem(
    icon: Int,
    iconColor: Color,
    backgroundColor: Color,
    title: String,
    subtitle: String,
    showSubtitleAsButton: Boolean,
    pills: List<String>,
    description: String,
    onTagClicked: (Int) -> Unit,
    onSubtitleClicked: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row {
            // The icons are drawables of any kind (shapes too), so an ImageView draws them.
            AndroidView(
                factory = { ImageView(it) },
                modifier = Modifier.size(24.dp).background(backgroundColor),
                update = { it.setImageResource(icon); it.setColorFilter(iconColor.toArgb()) }
            )
            Text(title, Modifier.padding(start = 8.dp))
        }
        if (showSubtitleAsButton) TextButton(onClick = onSubtitleClicked) { Text(subtitle) } else Text(subtitle)
        Text(description)
        Row {
            pills.forEachIndexed { index, pill -> TextButton(onClick = { onTagClicked(index) }) { Text(pill) } }
        }
    }
}
