/*
 * Markdown renderer subclass that passes both flags unchanged to its parent and always reports
 * profiling as switched off.
 */
package com.zalvalin.projects.core.account;

import app.markdown.render.MarkdownRenderer;
import app.observable.Identifiable;

public class MentionsListPresenter<UiModel extends Identifiable> extends MarkdownRenderer<UiModel> {

    public MentionsListPresenter(boolean isHtmlEnabled, boolean useSoftBreaks) {
        super(isHtmlEnabled, useSoftBreaks);
    }

    @Override
    protected boolean isProfiling() {
        return false;
    }
}
