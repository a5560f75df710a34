/*
 * Finds where a token ends. It scans from the cursor to the first separator or newline and returns
 * its index, or the text length if neither occurs.
 */
package com.zalvalin.projects.core.mention.token

import tokenizer.SingleCharTokenizer

class CharTokenFinder(separatorChar: Char): SingleCharTokenizer(separatorChar) {

    override fun findTokenEnd(text: CharSequence, cursorIndex: Int): Int {
        val count = text.length
        if (count == 0) return 0

        val breakChar = separatorChar

        for (i in cursorIndex..(count -1)) {
            val c = text[i]
            if (c == breakChar || c == '\n') {
                return i
            }
        }
        return count
    }
}
