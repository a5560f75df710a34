/*
 * Lays out one horizontal Row whose look comes only from its parameters. The fragment's attach and
 * send views are hosted as they are, counts and active formats pick the button labels, and each
 * tap calls its callback, with no state kept here.
 */
package toolbar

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
 * The composer's bottom bar: attach, notify people, privacy, tags, the inline and block formats,
 * and send. The attach and send buttons are the fragment's own views.
 */
@Composable
fun RichTextToolbar(
    attachmentButton: View,
    sendButton: View,
    notifyPeopleCount: Int,
    attachmentCount: Int,
    isSendEnabled: Boolean,
    activeInlineFormats: Set<InlineFormat>,
    onNotifyPeopleClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTagsClick: () -> Unit,
    onInlineFormatClick: (InlineFormat) -> Unit,
    onLinkClick: () -> Unit,
    blockFormat: BlockFormat,
    onBlockFormatClick: (BlockFormat) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The factory hands back the fragment's own view rather than creating one, and sizes it to
        // 48dp.
        AndroidView(factory = { attachmentButton }, modifier = Modifier.size(48.dp))
        // The count shows only when positive, so zero attachments show no number.
        if (attachmentCount > 0) Text("$attachmentCount")
        // With 3 people to notify the label reads @3; with none it is a bare @.
        TextButton(onClick = onNotifyPeopleClick) { Text(if (notifyPeopleCount > 0) "@$notifyPeopleCount" else "@") }
        TextButton(onClick = onPrivacyClick) { Text("Private") }
        TextButton(onClick = onTagsClick) { Text("#") }
        InlineFormat.entries.forEach { format ->
            TextButton(onClick = { onInlineFormatClick(format) }) {
                // An active format shows the first letter of its enum name unchanged, an inactive
                // one in lower case, so the letter's case marks the state.
                Text(if (format in activeInlineFormats) format.name.take(1) else format.name.take(1).lowercase())
            }
        }
        TextButton(onClick = onLinkClick) { Text("Link") }
        // List toggles: from BULLET_LIST it asks for PARAGRAPH, and from any other block format it
        // asks for BULLET_LIST.
        TextButton(onClick = {
            onBlockFormatClick(if (blockFormat == BlockFormat.BULLET_LIST) BlockFormat.PARAGRAPH else BlockFormat.BULLET_LIST)
        }) { Text("List") }
        // Only the send view's enabled flag is set on each update; its click handling stays with
        // the fragment.
        AndroidView(factory = { sendButton }, modifier = Modifier.size(48.dp), update = { it.isEnabled = isSendEnabled })
    }
}
