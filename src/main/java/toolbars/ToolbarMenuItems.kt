package toolbars

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A toolbar's actions as buttons; a tap hands on the item's id. */
@Composable
fun ToolbarMenuItems(items: List<ToolbarMenuItem>, onItemClick: (Int) -> Unit) {
    for (item in items) {
        TextButton(onClick = { onItemClick(item.id) }) { Text(item.title) }
    }
}
