package richtext

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.text.HtmlCompat
import jp.wasabeef.richeditor.RichEditor
import kotlinx.coroutines.CoroutineScope

/**
 * Formats a web rich editor's body: the inline and block formats the controls show and apply, and
 * the body handed on as HTML and as raw text. The editor's page draws the formats itself.
 */
class RichEditingState {

    private var activeFormats by mutableStateOf(emptySet<InlineFormat>())
    private var blockFormat by mutableStateOf(BlockFormat.PARAGRAPH)

    fun activeTextFormats(): Set<InlineFormat> = activeFormats

    fun currentBlockStyle(): BlockFormat = blockFormat

    fun applyTextFormat(editor: RichEditor, format: InlineFormat) {
        activeFormats = if (format in activeFormats) activeFormats - format else activeFormats + format
        when (format) {
            InlineFormat.BOLD -> editor.setBold()
            InlineFormat.ITALIC -> editor.setItalic()
        }
    }

    fun clearFormatting(editor: RichEditor) {
        activeFormats = emptySet()
        editor.removeFormat()
    }

    fun applyBlockStyle(editor: RichEditor, style: BlockFormat) {
        // The page's bullets command turns a list on and off, so a change of style toggles it.
        if (style != blockFormat) editor.setBullets()
        blockFormat = style
    }

    /**
     * The look arguments are the page's to draw; the editor reports its body on each change, and
     * its focus opens and closes the controls.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setup(
        scope: CoroutineScope,
        richEditor: RichEditor,
        unicodePickerIcon: Int,
        unicodePickerColorNormal: Int,
        unicodePickerColorSelected: Int,
        unicodePickerColorDisabled: Int,
        unicodePickerColorBackground: Int,
        unicodePickerColorBackgroundSelected: Int,
        letterSpacing: String,
        lineSpacingMultiplier: Float,
        tooltipStyle: Int,
        unicodePickerAnchoredOffset: Int,
        extraRTLSupport: Boolean,
        onRichEditingChangeCallback: (Boolean) -> Unit,
        onRichEditorTextChanged: (String, String) -> Unit,
        extraOptions: Map<String, Any>,
    ) {
        richEditor.setOnTextChangeListener { html ->
            onRichEditorTextChanged(html, HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        }
        richEditor.setOnFocusChangeListener { _, hasFocus -> onRichEditingChangeCallback(hasFocus) }
    }
}
