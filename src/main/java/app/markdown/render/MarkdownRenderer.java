/*
 * Turns markdown text into an HTML string and that HTML into an Android Spanned. toText runs each
 * registered text pre-processor in the order it was added, then parses the result with a
 * commonmark parser limited to the block types of getEnabledNodeTypes. It renders the tree to HTML
 * with the custom node renderers and turns newlines into <br /> tags. toSpanned feeds HTML, such
 * as what toText returns, to Html.fromHtml with the current tag handler, then passes it through
 * each span post-renderer and trims it. A pre-processor or post-renderer that throws is logged and
 * skipped, and its input goes on unchanged.
 */
package app.markdown.render;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import app.ui.html.HtmlAdapter;
import app.markdown.render.node.BlockQuoteRenderer;
import app.markdown.render.node.CodeBlockRenderer;
import app.markdown.render.node.FencedCodeBlockRenderer;
import app.markdown.render.node.LineBreakRenderer;
import app.markdown.render.node.ListRenderer;
import app.markdown.render.node.ParagraphRenderer;
import app.markdown.render.node.StrongEmphasisRenderer;
import app.markdown.render.node.TextNodeRenderer;
import app.text.TextUtils2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.commonmark.Extension;
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.ListBlock;
import org.commonmark.node.Node;
import org.commonmark.node.ThematicBreak;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class MarkdownRenderer<UiModel> implements HtmlAdapter<UiModel> {

    /**
     * The renderer and parser are built once with the same strikethrough extension, so
     * strikethrough nodes the parser makes have a matching renderer.
     */
    private final HtmlRenderer renderer;
    private final Parser parser;

    /**
     * Copy-on-write lists let rules be added while a render is iterating; a render in progress
     * keeps iterating the list as it was when that render began.
     */
    private final List<HtmlAdapter.TextRenderer<UiModel>> preProcessors = new CopyOnWriteArrayList<>();
    private final List<HtmlAdapter.SpanRenderer<UiModel>> postRenderers = new CopyOnWriteArrayList<>();

    /**
     * Holds a single handler, and each addTagHandler call replaces the previous one; until one is
     * set, null is passed to Html.fromHtml.
     */
    private volatile Html.TagHandler tagHandler;
    private boolean softBreaksEnabled;
    private final boolean htmlEnabled;

    /**
     * Both flags are stored before buildRenderer runs because it reads them to decide which
     * optional node renderers to register.
     */
    public MarkdownRenderer(boolean htmlEnabled, boolean softBreaksEnabled) {
        this.htmlEnabled = htmlEnabled;
        this.softBreaksEnabled = softBreaksEnabled;

        Extension extension = StrikethroughExtension.create();
        renderer = buildRenderer(extension);
        parser = buildParser(extension);
    }

    @Override
    public void addTagHandler(Html.TagHandler tagHandler) {
        this.tagHandler = tagHandler;
    }

    @Override
    public Spanned toSpanned(UiModel model, String text, TextView textView, Html.ImageGetter imageGetter) {
        // The order is HTML to Spanned, then post-renderers, then trim, so post-renderers see
        // untrimmed text.
        Spanned spanned = toSpanned(text, imageGetter);
        spanned = applyPostRenderers(model, spanned, textView);
        return SpannableString.valueOf(TextUtils2.trim(spanned));
    }

    /**
     * Each post-renderer gets the previous one's output; if one throws, spanned keeps its last
     * good value and the loop goes on.
     */
    private Spanned applyPostRenderers(UiModel model, Spanned spanned, TextView textView) {
        for (SpanRenderer<UiModel> postRenderer : postRenderers) {
            try {
                spanned = postRenderer.render(model, spanned, textView);
            } catch (Exception e) {
                Timber.i(e, "Post renderer %s failed", postRenderer.getClass());
            }
        }
        return spanned;
    }

    @Override
    public String toText(UiModel parent, String text) {
        // Profiling is read once so the start time and the final log agree for this call.
        boolean profiling = isProfiling();
        long start = profiling ? System.nanoTime() : 0;

        for (HtmlAdapter.TextRenderer<UiModel> preProcessor : preProcessors) {
            try {
                long preStart = profiling ? System.nanoTime() : 0;
                // if one pre-processor fails to apply, keep trying with the others
                text = preProcessor.render(parent, text);
                if (profiling) logPreProcessorTime(preStart, preProcessor);
            } catch (Exception e) {
                Timber.i(e, "Pre-processor %s failed", preProcessor.getClass().getSimpleName());
            }
        }


        String result = renderHtml(text);

        if (profiling) logRenderingTime(start, result);

        return result;
    }

    @Override
    public void addSpanRenderer(SpanRenderer<UiModel> rule) {
        postRenderers.add(rule);
    }

    @Override
    public void addTextRenderer(TextRenderer<UiModel> rule) {
        preProcessors.add(rule);
    }

    /**
     * The parameter holds HTML, not a time value.
     */
    private Spanned toSpanned(String start, Html.ImageGetter imageGetter) {
        // On API 24 and up, compact mode separates block elements with single line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(start, Html.FROM_HTML_MODE_COMPACT, imageGetter, tagHandler);
        }
        // Older APIs
        return Html.fromHtml(start, imageGetter, tagHandler);
    }

    // Parses the markdown and renders it to HTML
    private String renderHtml(String text) {
        boolean profiling = isProfiling();
        long start = profiling ? System.nanoTime() : 0;

        Node node = parser.parse(text);

        // logParseTime returns a fresh timestamp, so the later render log measures rendering and
        // newline conversion only, not parsing.
        if (profiling) start = logParseTime(text, start);

        String result = renderer.render(node);

        result = convertNewlines(result);

        if (profiling) logRenderTime(text, start);

        return result;
    }

    /**
     * On API 24 and up, "a\n\nb" becomes "a<br /><br />b". Older versions first collapse double
     * newlines and drop the newline before a blockquote, so the same input becomes "a<br />b".
     */
    private String convertNewlines(String input) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return input.replace("\n", "<br />");
        }
        return input.replace("\n\n", "\n")
                .replace("\n<blockquote>", "<blockquote>")
                .replace("\n", "<br />");
    }

    /**
     * Block types left out of this list, such as headings, are not parsed as their own blocks, so
     * their markup stays paragraph text. Subclasses may override this to change the set.
     */
    protected List<Class<? extends Block>> getEnabledNodeTypes() {
        return Arrays.asList(HtmlBlock.class, ThematicBreak.class, FencedCodeBlock.class, IndentedCodeBlock.class, BlockQuote.class, ListBlock.class);
    }

    private Parser buildParser(Extension extensions) {
        Parser.Builder builder = Parser.builder();
        // The list is copied into a HashSet because the builder takes a Set.
        builder.enabledBlockTypes(new HashSet<>(getEnabledNodeTypes()));
        builder.extensions(Collections.singleton(extensions));
        return builder.build();
    }

    private HtmlRenderer buildRenderer(Extension extensions) {
        // escapeHtml(true) writes raw HTML from the input as escaped text. Each custom factory
        // replaces the default rendering for the node types it returns.
        HtmlRenderer.Builder builder = HtmlRenderer.builder()
                .escapeHtml(true)
                .extensions(Collections.singleton(extensions))
                .nodeRendererFactory(LineBreakRenderer::new)
                .nodeRendererFactory(ParagraphRenderer::new)
                .nodeRendererFactory(ListRenderer::new)
                .nodeRendererFactory(BlockQuoteRenderer::new)
                .nodeRendererFactory(CodeBlockRenderer::new)
                .nodeRendererFactory(FencedCodeBlockRenderer::new);

        // Without HTML, links are rendered as their children only.
        if (!htmlEnabled) {
            builder.nodeRendererFactory(StrongEmphasisRenderer::new);
        }

        // Without soft breaks, images are written through TextNodeRenderer as their destination text.
        if (!softBreaksEnabled) {
            builder.nodeRendererFactory(TextNodeRenderer::new);
        }

        return builder.build();
    }

    private static <UiModel> void logPreProcessorTime(long preStart, TextRenderer<UiModel> preProcessor) {
        preStart = System.nanoTime() - preStart;
        // Nanoseconds are divided by one million to give milliseconds; for example, 2,500,000 ns
        // logs as 2.5 ms.
        float preMs = preStart / 1000000f;
        Timber.v("Markdown pre-processor '%s' took %f ms", preProcessor.getClass().getSimpleName(), preMs);
    }

    private static void logRenderTime(String text, long start) {
        start = System.nanoTime() - start;
        float markdownMs = start / 1000000f;
        // Logs at most the first 30 characters; Math.min keeps substring in range for shorter
        // text.
        String substr = text.substring(0, Math.min(30, text.length()));
        Timber.d("Markdown render took %f ms ('%s...')", markdownMs, substr);
    }

    private static long logParseTime(String text, long start) {
        start = System.nanoTime() - start;
        float parseMs = start / 1000000f;
        String substr = text.substring(0, Math.min(30, text.length()));
        Timber.d("Markdown parsing took %f ms ('%s...')", parseMs, substr);
        // Restarts the clock so the caller can time the next step from here.
        start = System.nanoTime();
        return start;
    }

    private static void logRenderingTime(long start, String html) {
        // start comes from the beginning of toText, so this total includes pre-processors, parsing
        // and rendering.
        start = System.nanoTime() - start;
        float ms = start / 1000000f;
        String substr = html.substring(0, Math.min(30, html.length()));
        Timber.w("Markdown rendering took %f ms ('%s...')", ms, substr);
    }

    /**
     * Profiling logs are off unless a subclass turns them on.
     */
    protected boolean isProfiling() {
        return false;
    }
}
