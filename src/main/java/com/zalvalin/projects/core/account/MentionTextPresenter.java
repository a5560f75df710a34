/*
 * Extends the HTML renderer so that code blocks get a monospace face and a background, and so that
 * mentions are drawn with a style taken from the current theme. render builds that style from the
 * context before delegating to the parent. createRenderer ignores its argument and uses the stored
 * style instead, which is null until render has run. createRenderer also needs the TextSource from
 * setCallbacks. showMentions works only once a MentionSpanner has been stored, either by
 * createRenderer or by setMentionsPresenter.
 */
package com.zalvalin.projects.core.account;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.BackgroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UpdateAppearance;

import androidx.core.content.res.ResourcesCompat;

import app.identity.Handled;
import app.emoji.font.EmojiSource;
import app.shared.ui.ThemeAttrs;
import app.ui.html.HtmlAdapter;
import app.ui.html.HtmlRenderer;
import text.spans.MentionSpanner;
import app.ui.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MentionTextPresenter<T> extends HtmlRenderer<T> {

    /**
     * Set through setCallbacks. getCallbacks throws NullPointerException while this is unset, so
     * it must be set before createRenderer runs.
     */
    private TextSource callbacks;

    /**
     * Replaced with a new spanner on every createRenderer call, so handles passed earlier to
     * showMentions go to the old instance.
     */
    protected MentionSpanner<T> mentionsPresenter;

    /**
     * Rebuilt from the context's theme on every render call.
     */
    private MentionSpanner.MentionStyle spanStyle;

    protected final HtmlAdapter<T> items;

    public MentionTextPresenter(HtmlAdapter<T> items, EmojiSource emojiSource) {
        super(items, emojiSource);
        this.items = items;
    }

    /**
     * Appends only when present is false. Callers compute present with containsSpanOfType, so an
     * existing span of the same class is never duplicated.
     */
    private void addSpanIfMissing(boolean present, List<UpdateAppearance> spans, UpdateAppearance updateAppearance) {
        if (!present) {
            spans.add(updateAppearance);
        }
    }

    /**
     * Resolves transparent through ResourcesCompat against the given theme. The first MentionStyle
     * argument is 0, the next three are transparent, and the last two are the theme's mentionColor
     * attribute.
     */
    private MentionSpanner.MentionStyle createSpanStyle(Context context) {
        Resources.Theme theme = context.getTheme();
        int transparent = ResourcesCompat.getColor(context.getResources(), android.R.color.transparent, theme);
        int color = ThemeUtils.resolveAttrValue(theme, ThemeAttrs.mentionColor);
        return new MentionSpanner.MentionStyle(0, transparent, transparent, transparent, color, color);
    }

    private MentionSpanner.MentionStyle getSpanStyle() {
        return spanStyle;
    }

    /**
     * Linear scan using isInstance, so subclasses of type also match. An empty list returns false.
     */
    private <E extends UpdateAppearance> boolean containsSpanOfType(List<E> spans, Class<? extends UpdateAppearance> type) {
        for (E span : spans) {
            if (type.isInstance(span)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void render(Context context) {
        // The style is stored before super.render, so anything the parent triggers during
        // rendering sees the style for this context's theme.
        this.spanStyle = createSpanStyle(context);
        super.render(context);
    }

    // Adds a monospace typeface and a background to the parent's spans unless they already have them.
    @Override
    protected Object[] createCodeBlockSpans(Resources resources, Resources.Theme theme, int bgColor, int padding) {
        // The parent's array is cast to UpdateAppearance[], which throws ClassCastException for
        // any other array type. It is copied into an ArrayList because the list from Arrays.asList
        // is fixed-size and add would throw UnsupportedOperationException.
        ArrayList arrayList = new ArrayList(Arrays.asList((UpdateAppearance[]) super.createCodeBlockSpans(resources, theme, bgColor, padding)));
        // Example: if the parent returns only a BackgroundColorSpan, this adds the TypefaceSpan,
        // the next line adds nothing, and two spans are returned.
        addSpanIfMissing(containsSpanOfType(arrayList, TypefaceSpan.class), arrayList, new TypefaceSpan("monospace"));
        addSpanIfMissing(containsSpanOfType(arrayList, BackgroundColorSpan.class), arrayList, new BackgroundColorSpan(bgColor));
        return arrayList.toArray(new UpdateAppearance[0]);
    }

    @Override
    protected MentionSpanner<T> createRenderer(MentionSpanner.MentionStyle mentionStyle) {
        // The mentionStyle parameter is not used; the style from the last render call is used
        // instead.
        MentionSpanner.MentionStyle spanStyle = getSpanStyle();
        this.setMentionsPresenter(new MentionSpanner<>(spanStyle));
        // Throws NullPointerException here if setCallbacks has not supplied a TextSource.
        this.mentionsPresenter.setHandle(getCallbacks().getText());
        return this.mentionsPresenter;
    }

    protected TextSource getCallbacks() {
        TextSource textSource = this.callbacks;
        Objects.requireNonNull(textSource);
        return textSource;
    }

    public HtmlAdapter<T> getItems() {
        return this.items;
    }

    @Override
    protected int getTextColorRes() {
        return android.R.color.transparent;
    }

    public void setCallbacks(TextSource textSource) {
        this.callbacks = textSource;
    }

    public void showMentions(List<? extends Handled> handles) {
        String line = "A " + MentionSpanner.class.getSimpleName() + " must be provided in order to show mentions";
        // Fails with the message above when neither createRenderer nor setMentionsPresenter has
        // stored a spanner yet.
        Objects.requireNonNull(this.mentionsPresenter, line);
        this.mentionsPresenter.setItems(handles);
    }

    public void setMentionsPresenter(MentionSpanner<T> mentionSpanner) {
        this.mentionsPresenter = mentionSpanner;
    }
}
