/*
 * Marks every http or https address in styled text as a URLSpan on a copy of the text.
 */
package text.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import app.ui.html.HtmlAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlLinkifier<UiModel> implements HtmlAdapter.SpanRenderer<UiModel> {
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s]+");

    @Override
    public Spanned render(UiModel model, Spanned text, TextView view) {
        Matcher matcher = URL_PATTERN.matcher(text);
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        while (matcher.find()) {
            CharSequence u = text.subSequence(matcher.start(), matcher.end());
            // Offsets from the original text apply unchanged to the copy; inclusive flags let the
            // span grow over text later inserted at its edges.
            result.setSpan(new URLSpan(u.toString()), matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return result;
    }
}
