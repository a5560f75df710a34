/*
 * Decides whether an item's text matches a search by word prefixes, ignoring case through the
 * default locale. It expects constraintWords already lower-cased, as FilterManager's filter
 * produces them.
 */
package app.ui.adapter.filter;

import java.util.Locale;

public class DefaultFilterMatcher implements FilterManager.FilterMatcher {

    // every constraint word must be the prefix of some word of the item text
    @Override
    public boolean matches(String itemText, String constraint, String[] constraintWords) {
        String itemString = itemText.toLowerCase(Locale.getDefault());
        String[] itemStrings = itemString.split(" ");
        boolean shouldInclude = true;
        String[] words = constraintWords;
        int length = constraintWords.length;

        String word;
        // Each constraint word needs some item word starting with it. "Red Apple Pie" with words
        // [ap, pi] matches, while [apl] does not; an empty word array matches everything.
        for (int wordIndex = 0; wordIndex < length; ++wordIndex) {
            word = words[wordIndex];
            boolean matchFound = false;
            String[] itemWords = itemStrings;
            int itemWordCount = itemStrings.length;

            for (int itemIndex = 0; itemIndex < itemWordCount; ++itemIndex) {
                String s = itemWords[itemIndex];
                // An empty constraint word, which doubled spaces in the query produce, matches any
                // item word.
                if (s.startsWith(word)) {
                    matchFound = true;
                    break;
                }
            }

            if (!matchFound) {
                shouldInclude = false;
            }
        }

        return shouldInclude;
    }
}
