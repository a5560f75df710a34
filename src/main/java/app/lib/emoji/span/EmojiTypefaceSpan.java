package app.lib.emoji.span;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * Draws the emoji code points it covers in the emoji source's typeface.
 */
public class EmojiTypefaceSpan extends TypefaceSpan {

    public EmojiTypefaceSpan(Typeface typeface) {
        super(typeface);
    }
}
