/*
 * Joins lines split by one line break with a space, then shrinks the remaining runs of line breaks
 * to one newline.
 */
package app.entity2

import io.reactivex.annotations.Beta

@Beta
fun CharSequence.collapseNewlines(): CharSequence {
    var text = this
    while (true) {
        if (!NEWLINE_PAIR.containsMatchIn(text)) break
        val replacement = NEWLINE_PAIR.replace(text, replacement = "\$1 \$3")
        text = replacement
    }
    // For "a\nb\n\nc", the loop gives "a b\n\nc" and this gives "a b\nc".
    val replacement = BLANK_LINES.replace(text, replacement = "\n")
    text = replacement
    return text
}

private val NEWLINE_PAIR = "(.+)(\r?\n)(.+)".toRegex()

private val BLANK_LINES = "(\r?\n)+".toRegex()
