/*
 * A Compose row that lays out the comment controls from left to right, holds no state of its own,
 * and reports every tap through the given callbacks. AndroidView only places the passed attach and
 * send views at 48dp, so their own listeners keep working.
 */
package commentcontrols

import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import richtext.BlockFormat
import richtext.InlineFormat

/**
 * The comment composer's bottom bar: attach (with the attached and uploading counts), mention,
 * emoji, an optional link, the inline formats, clear formatting, the list style and send. The
 * attach and send buttons are the composer's own views.
 */
@Composable
fun CommentControls(
    attachmentButton: View,
    sendButton: View,
    attachmentsCount: Int,
    pendingAttachmentsCount: Int,
    isLoading: Boolean,
    activeTextFormats: Set<InlineFormat>,
    onMentionClick: () -> Unit,
    onEmojiClick: () -> Unit,
    onLinkClick: (() -> Unit)?,
    onTextFormatClick: (InlineFormat) -> Unit,
    onClearFormattingClick: () -> Unit,
    blockStyle: BlockFormat,
    onBlockStyleClick: (BlockFormat) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AndroidView(factory = { attachmentButton }, modifier = Modifier.size(48.dp))
        // Counts appear only when above zero: with 2 attached and 1 uploading the row shows 2 then
        // +1, and with none it shows nothing.
        if (attachmentsCount > 0) Text("$attachmentsCount")
        if (pendingAttachmentsCount > 0) Text("+$pendingAttachmentsCount")
        TextButton(onClick = onMentionClick) { Text("@") }
        TextButton(onClick = onEmojiClick) { Text(":)") }
        onLinkClick?.let { TextButton(onClick = it) { Text("Link") } }
        // One button per inline format, labelled with the first letter of its name: upper case
        // when the format is active and lower case when it is not, so a name starting with B shows
        // B or b.
        InlineFormat.entries.forEach { format ->
            TextButton(onClick = { onTextFormatClick(format) }) {
                Text(if (format in activeTextFormats) format.name.take(1) else format.name.take(1).lowercase())
            }
        }
        TextButton(onClick = onClearFormattingClick) { Text("Clear") }
        // The list button toggles: from BULLET_LIST it asks for PARAGRAPH, and from any other
        // style it asks for BULLET_LIST.
        TextButton(onClick = {
            onBlockStyleClick(if (blockStyle == BlockFormat.BULLET_LIST) BlockFormat.PARAGRAPH else BlockFormat.BULLET_LIST)
        }) { Text("List") }
        if (isLoading) Text("…")
        AndroidView(factory = { sendButton }, modifier = Modifier.size(48.dp))
    }
}
