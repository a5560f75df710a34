/*
 * Lays the row out from left to right: the caller's picture slot, a 12dp gap, then a column with
 * the name in bold, the project, and one line joining kind and date with a middle dot.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A recent item's row: its picture, name, project, kind and date; a click opens it. */
@Composable
fun RecentItemCard(
    name: String,
    projectName: String,
    formattedDate: String,
    tag: String,
    cardContent: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the whole row, with its 16dp padding, is the touch area.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        cardContent()
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width the picture and gap leave.
        Column(Modifier.weight(1f)) {
            Text(name, fontWeight = FontWeight.Bold)
            Text(projectName)
            Text("$tag · $formattedDate")
        }
    }
}
