/*
 * Configures an HtmlAdapter with a chain of renderers and one tag handler, all built from the
 * caller's theme and resources. render(Context) first registers text renderers
 * (ListIndentNormalizer, an optional TextTransformer, then subclass ones), then span renderers (an
 * optional mention spanner, SpannedTransformer, an optional UrlLinkifier, QuoteStyler, then
 * subclass ones), and last the tag handler. That handler turns closing hr tags into a bar span and
 * brackets code and codeblock tags with private marker spans. On the closing tag those markers are
 * swapped for spans from overridable factories. Subclasses supply the text color and mention
 * spanner and switch optional steps with boolean hooks.
 */
package app.ui.html;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UpdateAppearance;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import app.emoji.font.EmojiSource;
import app.ui.Attrs;
import app.ui.Dimens;
import app.ui.span.BarSpan;
import app.ui.span.SpanUtils;
import app.ui.util.ThemeUtils;
import com.annimon.stream.Stream;
import text.markdown.ListIndentNormalizer;
import text.markdown.TextTransformer;
import text.spans.MentionSpanner;
import text.spans.QuoteStyler;
import text.spans.SpannedTransformer;
import text.spans.UrlLinkifier;


import java.util.Collections;
import java.util.List;

import org.xml.sax.XMLReader;

public abstract class HtmlRenderer<UiModel> {

    private final HtmlAdapter<UiModel> htmlAdapter;
    /**
     * Shared by the TextTransformer and SpannedTransformer that render registers.
     */
    private final EmojiSource spanFactory;
    /**
     * Assigned only inside render when hasCustomRenderer returns true, so it stays null before
     * render and whenever that hook returns false.
     */
    protected MentionSpanner<UiModel> renderer;

    protected HtmlRenderer(HtmlAdapter<UiModel> htmlAdapter,
                           EmojiSource emojiSpanFactory) {
        this.htmlAdapter = htmlAdapter;
        this.spanFactory = emojiSpanFactory;
    }

    /**
     * Color resource id, resolved against the context theme in render and passed to the mention
     * style.
     */
    protected abstract int getTextColorRes();

    /**
     * Extra span renderers, registered after QuoteStyler; the default adds none.
     */
    protected List<HtmlAdapter.SpanRenderer<UiModel>> createInlineRenderers(Context context) {
        return Collections.emptyList();
    }

    /**
     * Extra text renderers, registered after the built-in ones and before any span renderer; the
     * default adds none.
     */
    protected List<HtmlAdapter.TextRenderer<UiModel>> createTagHandlers(Context context) {
        return Collections.emptyList();
    }

    /**
     * Spans applied to a code block on its closing tag; the padding argument receives the 3dp
     * radius from render, and this default ignores all its arguments and yields only a monospace
     * typeface.
     */
    protected Object[] createCodeBlockSpans(Resources resources,
                                            Resources.Theme theme,
                                            @ColorInt int backgroundColor,
                                            int padding) {
        return new UpdateAppearance[]{
                new TypefaceSpan("monospace")
        };
    }

    /**
     * Inline code gets monospace plus a background in the color resolved from the
     * codeBackgroundColor attribute.
     */
    protected Object[] createInlineCodeSpans(Resources resources,
                                             Resources.Theme theme,
                                             @ColorInt int backgroundColor,
                                             int padding) {
        return new UpdateAppearance[]{
                new TypefaceSpan("monospace"),
                new BackgroundColorSpan(backgroundColor)
        };
    }

    /**
     * When true, render calls createRenderer and registers the result ahead of every other span
     * renderer.
     */
    protected boolean hasCustomRenderer() {
        return true;
    }

    protected boolean shouldInsertSpacing() {
        return true;
    }

    protected boolean shouldAddListSpans() {
        return true;
    }

    /**
     * Every color and size is resolved once here and captured by value in the tag handler lambda,
     * so theme changes after this call do not reach that handler.
     */
    public void render(Context context) {
        htmlAdapter.addTextRenderer(new ListIndentNormalizer<>());
        if (shouldInsertSpacing()) {
            htmlAdapter.addTextRenderer(new TextTransformer<>(spanFactory));
        }
        Stream.of(createTagHandlers(context)).forEach(htmlAdapter::addTextRenderer);

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        @ColorInt int textColor = ResourcesCompat.getColor(resources, getTextColorRes(), theme);

        @ColorInt int linkColor = ThemeUtils.resolveAttrValue(theme, Attrs.accentColor);
        @ColorInt int listMarkerColor = ThemeUtils.resolveAttrValue(theme, Attrs.secondaryColor);
        @ColorInt int blockquoteColor = ThemeUtils.resolveAttrValue(theme, Attrs.accentColor);
        @ColorInt int backgroundColor = ThemeUtils.resolveAttrValue(theme, Attrs.codeBackgroundColor);

        // 3dp in pixels, truncated by the int cast: at density 2.625 it is 7.875, so 7. It goes
        // into MentionStyle and is also the padding given to both code span factories.
        int radius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                metrics
        );

        int blockquoteGap = resources.getDimensionPixelSize(Dimens.blockquoteGap);
        int blockquoteWidth = resources.getDimensionPixelSize(Dimens.blockquoteWidth);
        int hrThickness = resources.getDimensionPixelSize(Dimens.hrThickness);
        int hrMargin = resources.getDimensionPixelSize(Dimens.hrMargin);

        if (hasCustomRenderer()) {
            renderer = createRenderer(new MentionSpanner.MentionStyle(
                    radius,
                    linkColor,
                    Color.GRAY,
                    textColor,
                    Color.BLACK,
                    Color.WHITE
            ));
            // Also kept in the protected field, so subclasses can reach the same instance after
            // render.
            htmlAdapter.addSpanRenderer(renderer);
        }

        htmlAdapter.addSpanRenderer(new SpannedTransformer<>(spanFactory));
        if (shouldAddListSpans()) {
            htmlAdapter.addSpanRenderer(new UrlLinkifier<>());
        }
        // Blockquotes reuse the accent color that links get; the second color comes from the
        // secondary attribute.
        htmlAdapter.addSpanRenderer(new QuoteStyler<>(
                blockquoteColor,
                listMarkerColor,
                blockquoteGap,
                blockquoteWidth
        ));
        Stream.of(createInlineRenderers(context)).forEach(htmlAdapter::addSpanRenderer);
        // Registered last; linkColor is passed in as the horizontal-rule color, so rules share the
        // accent color with links.
        htmlAdapter.addTagHandler((opening, tag, output, reader) -> handleTag(
                linkColor,
                hrThickness,
                hrMargin,
                resources,
                theme,
                backgroundColor,
                radius,
                opening,
                tag,
                output,
                reader
        ));
    }

    /**
     * Tag names match case-insensitively; any tag other than hr, code and codeblock is left
     * untouched.
     */
    private void handleTag(int hrColor,
                           int hrThickness,
                           int hrMargin,
                           Resources resources,
                           Resources.Theme theme,
                           int backgroundColor,
                           int radius,
                           boolean opening,
                           String tag,
                           Editable output,
                           XMLReader xmlReader) {
        // Reacting only to the closing event keeps an hr that is reported as both opening and
        // closing down to one rule.
        if ("hr".equalsIgnoreCase(tag) && !opening) {
            appendHorizontalRule(hrColor, hrThickness, hrMargin, output);
        }
        if ("code".equalsIgnoreCase(tag)) {
            applyInlineCode(
                    resources,
                    theme,
                    backgroundColor,
                    radius,
                    opening,
                    output
            );
        }
        if ("codeblock".equalsIgnoreCase(tag)) {
            applyCodeBlock(resources, theme, backgroundColor, radius, opening, output);
        }
    }

    private void appendHorizontalRule(int hrColor,
                                      int hrThickness,
                                      int hrMargin,
                                      Editable output) {
        // One placeholder character gives the bar span a range to cover.
        output.append('\u00a0'); // non-breaking space placeholder
        int length = output.length();
        // The range is the single character just appended: if output is 10 chars long after the
        // append, the span covers 9 to 10. Exclusive at both ends, so text appended later does not
        // join it.
        output.setSpan(
                new BarSpan(hrColor, hrThickness, hrMargin),
                length - 1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    private void applyInlineCode(Resources resources,
                                 Resources.Theme theme,
                                 int backgroundColor,
                                 int radius,
                                 boolean opening,
                                 Editable output) {
        // The marker records where inline code starts; on closing, reattachLastSpan gets the
        // marker class and the final spans. Separate marker classes keep inline code and code
        // blocks from pairing with each other's tags.
        if (opening) {
            SpanUtils.appendSpan(output, new InlineCodeMarker());
        } else {
            SpanUtils.reattachLastSpan(
                    output,
                    InlineCodeMarker.class,
                    createInlineCodeSpans(resources, theme, backgroundColor, radius)
            );
        }
    }

    private void applyCodeBlock(Resources resources,
                                Resources.Theme theme,
                                int backgroundColor,
                                int radius,
                                boolean opening,
                                Editable output) {
        if (opening) {
            SpanUtils.appendSpan(output, new CodeBlockMarker());
        } else {
            SpanUtils.reattachLastSpan(
                    output,
                    CodeBlockMarker.class,
                    createCodeBlockSpans(resources, theme, backgroundColor, radius)
            );
        }
    }

    /**
     * Called at most once per render call, only when hasCustomRenderer is true, with a style built
     * from theme colors and the 3dp radius.
     */
    protected abstract MentionSpanner<UiModel> createRenderer(MentionSpanner.MentionStyle style);

    /**
     * Stateless; only its class matters, as the lookup key for the closing codeblock tag.
     */
    private static class CodeBlockMarker {
    }

    private static class InlineCodeMarker {
    }

    public interface TextSource {
        String getText();
    }
}
