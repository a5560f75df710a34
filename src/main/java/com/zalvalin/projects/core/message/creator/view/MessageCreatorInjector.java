/*
 * Stores a DraftComposerView directly in the fragment's presenter field, replacing any earlier
 * value.
 */
package com.zalvalin.projects.core.message.creator.view;

import com.zalvalin.projects.core.draft.view.DraftComposerView;

public final class MessageCreatorInjector {

    public static void injectPresenter(final MessageCreatorFragment instance, final DraftComposerView presenter) {
        instance.presenter = presenter;
    }
}
