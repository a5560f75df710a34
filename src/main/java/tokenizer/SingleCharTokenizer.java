/*
 * Splits MultiAutoCompleteTextView text into tokens that begin with the constructor's char. That
 * char counts only at the start of the text, or right after the delimiter from getSeparatorChar (a
 * space by default) or a newline. terminateToken appends that delimiter.
 */
package tokenizer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public abstract class SingleCharTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private final char[] separators;

    public SingleCharTokenizer(char separator) {
        this.separators = new char[] { separator };
    }

    private boolean isSeparatorAt(CharSequence txt, int i) {
        for (char sep: separators) {
            if (txt.charAt(i) == sep) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        if (text.length() == 0) {
            return 0;
        }

        char separator = getSeparatorChar();
        // Scans left from just before the cursor. Example with '@': text "hi @bo" and cursor 6
        // return 3; with no qualifying char the cursor itself is returned.
        int i = cursor - 1;

        while (i >= 0) {
            boolean sep = isSeparatorAt(text, i);
            if (sep) {
                if (i == 0 || (text.charAt(i - 1) == separator || text.charAt(i - 1) == '\n')) {
                    return i;
                }
            }
            i--;
        }
        return cursor;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();
        char separator = getSeparatorChar();

        if (i != 0) {
            // Text already ending in the delimiter is returned unchanged, so no duplicate is
            // added.
            if (i > 0 && text.charAt(i - 1) == separator) {
                return text;
            }

            if (text instanceof Spanned) {
                // Spans are copied onto the longer string so the styling of the existing text
                // survives termination.
                SpannableString sp = new SpannableString(text + String.valueOf(separator));
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            } else {
                return text + String.valueOf(separator);
            }
        } else {
            return text;
        }
    }

    protected char getSeparatorChar() {
        return ' ';
    }
}
