package style

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val itemCorner = 8.dp

/**
 * [elevation] while [condition] holds, else none.
 */
fun elevationIf(elevation: Dp, condition: () -> Boolean): Dp = if (condition()) elevation else 0.dp

/**
 * A row of a group: the first rounds its top corners, the last its bottom ones.
 */
fun itemShape(isFirst: Boolean, isLast: Boolean): RoundedCornerShape = RoundedCornerShape(
    topStart = if (isFirst) itemCorner else 0.dp,
    topEnd = if (isFirst) itemCorner else 0.dp,
    bottomStart = if (isLast) itemCorner else 0.dp,
    bottomEnd = if (isLast) itemCorner else 0.dp,
)
