/*
 * Draws a list section's title as full-width text in the Material 3 theme's small title style.
 */
package listitems

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A section's title in a Compose list. */
@Composable
fun ListSectionTitle(title: String) {
    // The title spans the full width, with 16dp on the sides and 8dp above and below.
    Text(title, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleSmall)
}
