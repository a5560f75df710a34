/*
 * Span renderer that runs styled text through Emoji.replaceShortcodes with the injected
 * EmojiSource and wraps the result in a new SpannableString; model and view are ignored.
 */
package text.spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import app.emoji.Emoji;
import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public class SpannedTransformer<UiModel> implements HtmlAdapter.SpanRenderer<UiModel> {
    private final EmojiSource delegate;

    public SpannedTransformer(EmojiSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Spanned render(UiModel model, Spanned text, TextView view) {
        return new SpannableString(Emoji.replaceShortcodes(delegate, text));
    }
}
