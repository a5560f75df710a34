/*
 * Hosts two platform views in a padded Compose column: an EditText for the shortcut's title and a
 * Switch for its pinned state. Each factory builds its view once and wires its listener to the
 * matching callback. Each update block then pushes title and isPinned into the views on every
 * recomposition, so the views show what the caller passes in.
 */
package content

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Switch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalvalin.projects.core.R

/** A shortcut's name field and its pin switch; each edit goes back through the callbacks. */
@Composable
fun ProductShortcutUpdateContent(
    title: String,
    isPinned: Boolean,
    onTitleChanged: (String) -> Unit,
    onPinnedChanged: (Boolean) -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        // update calls setText only when the text differs from title, so a recomposition that
        // follows the user's own edit does not rewrite the field and reset its cursor.
        AndroidView(
            factory = { context ->
                EditText(context).apply {
                    id = R.id.shortcut_title
                    setHint(R.string.shortcut_title_hint)
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        // This fires for every change, including a setText made by update, so
                        // onTitleChanged also hears the caller's own title.
                        override fun afterTextChanged(s: Editable?) = onTitleChanged(s.toString())
                    })
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { if (it.text.toString() != title) it.setText(title) }
        )
        // isChecked is assigned only when it differs from isPinned, because each assignment that
        // changes the switch runs the checked listener again.
        AndroidView(
            factory = { context ->
                Switch(context).apply {
                    id = R.id.shortcut_pinned
                    setText(R.string.shortcut_pinned_label)
                    setOnCheckedChangeListener { _, checked -> onPinnedChanged(checked) }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { if (it.isChecked != isPinned) it.isChecked = isPinned }
        )
    }
}
