/*
 * Declares conversion of an HTML string, in the context of a model, to plain text or to a Spanned
 * for a TextView, plus registration of text renderers, span renderers and Html.TagHandler hooks.
 */
package app.ui.html;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

public interface HtmlAdapter<T> {
    interface TextRenderer<T> {
        String render(T entity, @Nullable String text);
    }

    interface SpanRenderer<T> {
        Spanned render(T entity, Spanned text, TextView textView);
    }

    String toText(T model, String html);

    Spanned toSpanned(T model, String html, TextView textView, Html.ImageGetter imageGetter);

    void addTextRenderer(TextRenderer<T> textRenderer);

    void addSpanRenderer(SpanRenderer<T> spanRenderer);

    void addTagHandler(Html.TagHandler tagHandler);
}
