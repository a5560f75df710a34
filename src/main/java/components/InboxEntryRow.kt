/*
 * Composes one notifications-inbox row from plain values the caller supplies, and holds no state.
 * The title comes from a string resource and the rest from the given strings and colours.
 * InboxEntryOption pairs an id with a label. Tapping an option hands that same option object back
 * through onOptionSelected, while a tap elsewhere on the row calls onClick.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * An action that an inbox row offers, such as marking it read.
 */
class InboxEntryOption(val id: Int, val label: String)

/**
 * One row of the notifications inbox: the kind's icon in its colours, the title and date, what was
 * said and where, an unread dot, and the row's actions.
 */
@Composable
fun InboxEntryRow(
    @StringRes title: Int,
    iconColor: Color,
    iconBackgroundColor: Color,
    badgeLabel: String,
    date: String,
    comment: String,
    threadLine: String,
    projectLabel: String,
    taskLabel: String,
    hasBadge: Boolean,
    options: List<InboxEntryOption>,
    onOptionSelected: (InboxEntryOption) -> Unit,
    onClick: () -> Unit
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        // The icon is a 16dp dot in iconColor, centred in a 40dp circle of iconBackgroundColor.
        Box(Modifier.size(40.dp).background(iconBackgroundColor, CircleShape), contentAlignment = Alignment.Center) {
            Box(Modifier.size(16.dp).background(iconColor, CircleShape))
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the width left between the icon and the unread dot, so
        // long lines wrap rather than push the dot off the row.
        Column(Modifier.weight(1f)) {
            Row {
                Text(stringResource(title), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(date)
            }
            // Empty strings are skipped, so a row with no comment or no task shows no blank line
            // for it.
            for (line in listOf(badgeLabel, comment, threadLine, projectLabel, taskLabel)) {
                if (line.isNotEmpty()) Text(line)
            }
            Row {
                for (option in options) {
                    TextButton(onClick = { onOptionSelected(option) }) { Text(option.label) }
                }
            }
        }
        // The unread dot reuses iconColor.
        if (hasBadge) Box(Modifier.size(8.dp).background(iconColor, CircleShape))
    }
}
