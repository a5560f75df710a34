/*
 * Draws a 40 dp tile, filled with a fixed colour in the given shape, and centres on it either the
 * first character of avatar or defaultEmojiId when avatar is null. Accessibility always reads
 * defaultAvatarRes as the tile's description, whichever text is shown.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** A recent item's picture: its avatar's initial, else the default emoji, on a shaped tile. */
@Composable
fun RecentItemCardSurface(avatar: String?, defaultAvatarRes: String, defaultEmojiId: String, shape: Shape) {
    Box(
        Modifier.size(40.dp).background(Color(0xFFDDEDC3), shape).semantics { contentDescription = defaultAvatarRes },
        contentAlignment = Alignment.Center
    ) {
        // take(1) keeps at most one character, so "Ada" shows "A"; only a null avatar falls back
        // to the emoji.
        Text(avatar?.take(1) ?: defaultEmojiId)
    }
}
