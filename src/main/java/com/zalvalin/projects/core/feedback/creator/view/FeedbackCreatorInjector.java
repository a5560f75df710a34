/*
 * Writes the given SearchContract straight into the fragment's presenter field, replacing any
 * earlier value. A null argument is stored as given.
 */
package com.zalvalin.projects.core.feedback.creator.view;

import com.zalvalin.projects.core.search.query.SearchContract;

public final class FeedbackCreatorInjector {
    public static void injectPresenter(FeedbackCreatorFragment feedbackCreatorFragment, SearchContract searchContract) {
        feedbackCreatorFragment.presenter = searchContract;
    }
}
