/*
 * Dagger factory producing an HtmlAdapter for RichText by asking the TaskListMarkdownRenderers
 * module for the renderer tied to a CoreComponent2. get() obtains the component from its provider
 * on each call and forwards to the static provideTaskListInfo.
 */
package com.zalvalin.projects.core.tasklist.info.render;

import app.ui.html.HtmlAdapter;
import com.zalvalin.projects.core.injection.CoreComponent2;
import com.zalvalin.projects.core.content.RichText;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideTaskListInfoFactory implements Factory<HtmlAdapter<RichText>> {
    private final TaskListMarkdownRenderers module;

    private final Provider<CoreComponent2> coreComponent2Provider;

    public ProvideTaskListInfoFactory(TaskListMarkdownRenderers module, Provider<CoreComponent2> coreComponent2Provider) {
        this.module = module;
        this.coreComponent2Provider = coreComponent2Provider;
    }

    public static ProvideTaskListInfoFactory create(TaskListMarkdownRenderers module, Provider<CoreComponent2> coreComponent2Provider) {
        return new ProvideTaskListInfoFactory(module, coreComponent2Provider);
    }

    public static HtmlAdapter<RichText> provideTaskListInfo(TaskListMarkdownRenderers markdownRenderers, CoreComponent2 coreComponent2) {
        // Throws instead of returning null if rendererFor yields null, so injected adapters are
        // never null.
        return Preconditions.checkNotNullFromProvides(markdownRenderers.rendererFor(coreComponent2));
    }

    @Override
    public HtmlAdapter<RichText> get() {
        return provideTaskListInfo(module, coreComponent2Provider.get());
    }
}
