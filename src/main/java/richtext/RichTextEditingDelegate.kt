/*
 * Turns a plain EditText into a rich-text editor by putting Android spans on its Editable:
 * StyleSpan for bold and italic, URLSpan for links and BulletSpan for list lines. setUp styles the
 * field, reports focus, and sends the body as HTML after every edit. The apply methods keep the
 * toggled inline formats and the last block format in the delegate's fields, which the getters
 * hand to the controls. setHtml goes the other way and loads stored HTML as spans.
 */
package richtext

import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * style is the Typeface constant that a StyleSpan for this format is built with and later matched
 * against.
 */
enum class InlineFormat(val style: Int) { BOLD(Typeface.BOLD), ITALIC(Typeface.ITALIC) }

enum class BlockFormat { PARAGRAPH, BULLET_LIST }

/**
 * Styles a plain EditText as a rich-text body: spans for the inline and block formats, and the
 * body handed on as HTML.
 */
class RichTextEditingDelegate {

    /**
     * The toggled-on formats. A toggle changes this set even when nothing is selected, so it
     * tracks the controls, not the spans in the text.
     */
    private val activeFormats = mutableSetOf<InlineFormat>()
    private var blockFormat = BlockFormat.PARAGRAPH

    fun activeInlineFormats(): Set<InlineFormat> = activeFormats

    fun currentBlockFormat(): BlockFormat = blockFormat

    fun applyInlineFormat(editor: EditText, format: InlineFormat) {
        // add returns false when the format was already on, so a single call toggles it: on
        // becomes off, and off becomes on.
        val added = activeFormats.add(format)
        if (!added) activeFormats.remove(format)
        val start = editor.selectionStart
        val end = editor.selectionEnd
        // An empty selection, where start equals end, changes only the set and not the text.
        if (start < end) {
            if (added) {
                // With SPAN_EXCLUSIVE_INCLUSIVE, text typed right after the end takes the style
                // too.
                editor.text.setSpan(StyleSpan(format.style), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            } else {
                // Removes each whole matching StyleSpan that overlaps the selection, including any
                // part that runs past it; spans of the other style stay.
                editor.text.getSpans(start, end, StyleSpan::class.java)
                    .filter { it.style == format.style }
                    .forEach(editor.text::removeSpan)
            }
        }
    }

    fun insertLink(editor: EditText) {
        val start = editor.selectionStart
        val end = editor.selectionEnd
        // The link target is the selected text itself, so selecting "see notes" makes a URLSpan
        // whose URL is "see notes".
        if (start < end) editor.text.setSpan(URLSpan(editor.text.substring(start, end)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyBlockFormat(editor: EditText, format: BlockFormat) {
        blockFormat = format
        val text = editor.text
        // Widens the selection to whole lines by moving start to just after the previous newline,
        // or to 0. For "ab\ncd" with the cursor at 4, the search from 3 finds the newline at 2, so
        // start is 3.
        val start = text.lastIndexOf('\n', editor.selectionStart - 1).let { if (it < 0) 0 else it + 1 }
        // Ends before the next newline at or after the selection end, or at the text length; in
        // the same example there is none, so end is 5.
        val end = text.indexOf('\n', editor.selectionEnd).let { if (it < 0) text.length else it }
        // Old bullets on those lines are dropped first, so PARAGRAPH clears them and BULLET_LIST
        // never stacks two.
        text.getSpans(start, end, BulletSpan::class.java).forEach(text::removeSpan)
        if (format == BlockFormat.BULLET_LIST) text.setSpan(BulletSpan(), start, end, Spanned.SPAN_PARAGRAPH)
    }

    fun setUp(
        scope: CoroutineScope,
        editor: EditText,
        textSizeRes: Int,
        textColor: Int,
        hintColor: Int,
        accentColor: Int,
        surfaceColor: Int,
        surfaceVariantColor: Int,
        letterSpacing: String,
        lineHeightMultiplier: Float,
        hintRes: Int,
        minLines: Int,
        requestFocus: Boolean,
        onFocusChange: (Boolean) -> Unit,
        onBodyChanged: (String) -> Unit,
        onReady: () -> Unit,
    ) {
        // getDimension already returns pixels, so the size is given in px to avoid scaling it a
        // second time.
        editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, editor.resources.getDimension(textSizeRes))
        editor.setTextColor(textColor)
        editor.setHintTextColor(hintColor)
        editor.highlightColor = accentColor
        editor.setBackgroundColor(surfaceColor)
        editor.setLineSpacing(0f, lineHeightMultiplier)
        // Turns a value such as "0.5px" into 0.5; anything that does not parse becomes 0.
        editor.letterSpacing = letterSpacing.removeSuffix("px").toFloatOrNull() ?: 0f
        editor.setHint(hintRes)
        // A value of zero or less keeps the EditText's own minimum.
        if (minLines > 0) editor.minLines = minLines
        editor.setOnFocusChangeListener { _, hasFocus ->
            editor.setBackgroundColor(if (hasFocus) surfaceVariantColor else surfaceColor)
            onFocusChange(hasFocus)
        }
        editor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                // A blank body reports "" rather than markup. Otherwise the HTML is trimmed, and
                // consecutive lines share one paragraph element.
                onBodyChanged(if (s.isBlank()) "" else Html.toHtml(s, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim())
            }
        })
        if (requestFocus) editor.requestFocus()
        // onReady is launched as a coroutine in the caller's scope, so it runs on that scope's
        // dispatcher and is skipped if the scope is cancelled first.
        scope.launch { onReady() }
    }
}

/**
 * Shows HTML in the editor as styled text.
 */
fun EditText.setHtml(html: String?) {
    // Null or empty HTML clears the field. Otherwise trailing whitespace, such as newlines left
    // after a closing paragraph, is cut from the parsed text.
    setText(if (html.isNullOrEmpty()) "" else Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).trimEnd())
}
