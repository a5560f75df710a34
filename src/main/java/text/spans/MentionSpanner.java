/*
 * Highlights @mentions in styled text by wrapping recognised handles in TagSpans. setItems stores
 * a list of Handled items and raises a dirty flag; the next render rebuilds a lowercase handle set
 * from it once, then applySpans scans the text and decides per match whether it equals the handle
 * from setHandle (active), appears in the listed handles (inactive) or in knownHandles (active).
 * The volatile fields, atomic flag and concurrent set let setters on one thread publish values to
 * render on another.
 */
package text.spans;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import app.identity.Handled;
import app.ui.html.HtmlAdapter;
import app.ui.span.TagSpan;


import com.annimon.stream.Stream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionSpanner<UiModel> implements HtmlAdapter.SpanRenderer<UiModel> {
    public static final Pattern MENTION_PATTERN = Pattern.compile("(^|\\s|>)@(\\w+)");

    /**
     * Lowercased handles from the most recently rebuilt item list; only refreshHandles writes to
     * it.
     */
    private final Set<String> handles = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private volatile List<? extends Handled> items;
    /**
     * Set by setItems and cleared by the rebuild, so the list is re-read only after it changes.
     */
    private final AtomicBoolean dirty = new AtomicBoolean(false);

    private Pattern pattern = MENTION_PATTERN;
    private int groupIndex = 2;

    private volatile String currentHandle;
    private volatile Set<String> knownHandles = Collections.emptySet();

    private final MentionStyle style;

    public MentionSpanner(MentionStyle style) {
        this.style = style;
    }

    /**
     * Lowercases with the default locale, the same one used when filling the set, so the lookup
     * ignores case.
     */
    private boolean isKnownHandle(String mention) {
        return handles.contains(mention.toLowerCase(Locale.getDefault()));
    }

    private void refreshHandles() {
        List<? extends Handled> list = items;
        // With no list yet, it returns without touching the dirty flag, so a later render still
        // rebuilds once items arrive.
        if (list == null) return;

        // compareAndSet lets only one caller per change clear the flag and rebuild, even if
        // renders overlap.
        if (dirty.compareAndSet(true, false)) {
            handles.clear();

            Stream.of(list)
                    .map(item -> item.getHandle().toLowerCase(Locale.getDefault()))
                    .forEach(handles::add);
        }
    }

    private Spannable applySpans(CharSequence text, MentionStyle style) {
        Matcher matcher;
        int group;

        // Pattern and group index are read together under the instance lock so the two stay a
        // matching pair for this scan.
        synchronized (MentionSpanner.this) {
            matcher = pattern.matcher(text);
            group = groupIndex;
        }

        // Spans go on a copy while matching runs over the incoming text, which keeps its spans
        // unchanged.
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        while (matcher.find()) {
            String mention = matcher.group(group);
            int start = matcher.start();
            int end = matcher.end();
            boolean accepted = false;
            boolean active = false;

            // Read once per match into a local, so the null check and the comparison see the same
            // value even if setHandle runs meanwhile.
            String h = currentHandle;

            // The handle from setHandle is checked first, ignoring case; the handle sets are
            // consulted only when it is null or differs.
            if (h != null && h.equalsIgnoreCase(mention)) {
                accepted = true;
                active = true;
            } else {
                if (isKnownHandle(mention)) {
                    accepted = true;
                } else if (knownHandles.contains(mention.toLowerCase(Locale.getDefault()))) {
                    accepted = true;
                    active = true;
                }
            }

            // E.g. in "hi @bob" the match runs from 2 to 7 including the space, so the span is set
            // from 3 to 7; at offset 0 nothing precedes '@' and the span starts at 0.
            if (accepted) {
                // Active and other accepted mentions get TagSpans built from different
                // MentionStyle colour combinations.
                TagSpan tagSpan = active ?
                        new TagSpan(
                                style.activeTextColor,
                                style.activeBackgroundColor,
                                style.activeBackgroundColor,
                                style.activeStrokeColor
                        ) :
                        new TagSpan(
                                style.activeTextColor,
                                style.inactiveTextColor,
                                style.inactiveBackgroundColor,
                                style.inactiveStrokeColor
                        );

                // Skip the leading separator character matched before the '@'
                result.setSpan(tagSpan, start != 0 ? start + 1 : 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    @Override
    public Spanned render(UiModel model, Spanned text, TextView view) {
        // Rebuilds the handle set before scanning so items set since the last render take effect.
        refreshHandles();
        return applySpans(text, style);
    }

    /**
     * Null turns off the current-handle check; matching against it ignores case.
     */
    public void setHandle(String handle) {
        this.currentHandle = handle;
    }

    /**
     * Only stores the list and marks it dirty; the handle set is rebuilt lazily on the next
     * render.
     */
    public void setItems(List<? extends Handled> items) {
        this.items = items;
        dirty.set(true);
    }

    /**
     * Six colour ints passed to TagSpan: active* fields feed spans for active matches and
     * inactive* fields feed spans for other accepted matches, alongside activeTextColor.
     */
    public static class MentionStyle {
        final int activeTextColor;
        final int inactiveTextColor;
        final int inactiveBackgroundColor;
        final int activeBackgroundColor;
        final int inactiveStrokeColor;
        final int activeStrokeColor;

        public MentionStyle(
                int activeTextColor,
                int inactiveTextColor,
                int inactiveBackgroundColor,
                int activeBackgroundColor,
                int inactiveStrokeColor,
                int activeStrokeColor
        ) {
            this.activeTextColor = activeTextColor;
            this.inactiveTextColor = inactiveTextColor;
            this.inactiveBackgroundColor = inactiveBackgroundColor;
            this.activeBackgroundColor = activeBackgroundColor;
            this.inactiveStrokeColor = inactiveStrokeColor;
            this.activeStrokeColor = activeStrokeColor;
        }
    }
}
