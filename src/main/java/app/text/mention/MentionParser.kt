package app.text.mention

import app.identity.Handled
import java.util.regex.Pattern

class MentionParser(
        private val mentionFoundCallback: (CharSequence, Int, Int, Int)->Unit
){
    companion object {
        // allowed prefixes: beginning of text, whitespace, end of an html tag ">"
        val PATTERN: Pattern = Pattern.compile("(?:^|\\s|>)(@)(\\w+)")
    }

    /**
     * Only handles in this set are reported; while it is empty, nothing is.
     */
    private var handles: HashSet<String> = HashSet() //we can see if our potential mentions are in an approved list

    /**
     * The whole captured word must match exactly, case included.
     */
    private fun isKnownHandle(charSequence: CharSequence): Boolean
        = charSequence.toString() in handles

    fun setHandles(handleOwners: List<Handled>){
        // Replaces the entire set; duplicate handles collapse into one entry.
        this.handles = handleOwners.map { it.handle }.toHashSet()
    }

    fun findMentions(text: CharSequence){
        //find all mentions. anything we find that matches our criteria is passed to the callback

        val matcher = PATTERN.matcher(text)

        while(matcher.find()) {
            val possibleHandle: String = matcher.group(2)
            if(isKnownHandle(possibleHandle)){
                // Starts at the '@', not the space or '>' before it. For " hi @bob": start 4, end
                // 8, handleStart 5.
                val startIndex = matcher.start(1)
                val endIndex = matcher.end(2)
                val handleStart = matcher.start(2)

                mentionFoundCallback(text, startIndex, endIndex, handleStart)
            }
        }
    }
}
