/*
 * Stateless Dagger factory for ReactionUiModelConverter. The factory instance is shared, but every
 * get() or create() call builds a new converter.
 */
package com.zalvalin.projects.core.reaction;

import dagger.internal.Factory;

public final class ReactionsScreenFactory implements Factory<ReactionUiModelConverter> {

    public static ReactionsScreenFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ReactionUiModelConverter create() {
        return new ReactionUiModelConverter();
    }

    @Override
    public ReactionUiModelConverter get() {
        return create();
    }

    /**
     * The holder class delays creating the shared factory until getInstance() first reads it.
     */
    private static final class InstanceHolder {
        private static final ReactionsScreenFactory INSTANCE = new ReactionsScreenFactory();
    }
}
