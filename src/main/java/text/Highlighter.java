/*
 * Bolds the first case-insensitive occurrence of a query within a text.
 */
package text;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

public class Highlighter {
    public static Spannable highlight(CharSequence text, CharSequence query) {
        int start = text.toString().toLowerCase().indexOf(query.toString().toLowerCase());
        int end = start + query.length();

        SpannableStringBuilder spann = new SpannableStringBuilder(text);
        // Example: text "Hello" with query "LL" gives start 2 and end 4; a missing or empty query
        // leaves the text unstyled.
        if (start >= 0 && end > start) {
            spann.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spann;
    }
}
