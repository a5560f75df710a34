/*
 * Restyles quote blocks: on a copy of the incoming text, each QuoteSpan is swapped for a
 * StripeSpan with the configured colour, gap and width plus a ForegroundColorSpan, both over the
 * quote's range with its flags. render makes the copy and styleQuotes edits it in place.
 */
package text.spans;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.widget.TextView;

import app.ui.html.HtmlAdapter;
import com.app.ui.kit.span.StripeSpan;

public class QuoteStyler<UiModel> implements HtmlAdapter.SpanRenderer<UiModel> {
    private final int stripeColor;
    private final int textColor;
    private final int gapWidth;
    private final int stripeWidth;

    public QuoteStyler(int stripeColor, int textColor, int gapWidth, int stripeWidth) {
        this.stripeColor = stripeColor;
        this.textColor = textColor;
        this.gapWidth = gapWidth;
        this.stripeWidth = stripeWidth;
    }

    private void styleQuotes(Spannable text) {
        int length = text.length();
        // getSpans returns a separate array, so removing spans inside the loop does not disturb
        // the iteration.
        QuoteSpan[] spans = text.getSpans(0, length, QuoteSpan.class);
        for (QuoteSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int spanFlags = text.getSpanFlags(span);

            // Start, end and flags are read before removal because a removed span no longer
            // reports them.
            text.removeSpan(span);
            text.setSpan(new StripeSpan(stripeColor, gapWidth, stripeWidth), spanStart, spanEnd, spanFlags);
            text.setSpan(new ForegroundColorSpan(textColor), spanStart, spanEnd, spanFlags);
        }
    }

    @Override
    public Spanned render(UiModel model, Spanned text, TextView view) {
        SpannableString result = new SpannableString(text);
        styleQuotes(result);
        return result;
    }
}
