package com.zalvalin.projects.core.tasklist.info.render;

import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.content.RichText;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTaskListInfoFactory implements Factory<HtmlAdapter<RichText>> {

    public static HtmlAdapter<RichText> provideTaskListInfo(TaskListMarkdownRenderers markdownRenderers, CoreComponent2 coreComponent2) {
        // Throws instead of returning null when rendererFor yields no adapter, per Dagger
        // provides-method rules.
        return Preconditions.checkNotNullFromProvides(markdownRenderers.rendererFor(coreComponent2));
    }

}
