package com.zalvalin.ui.components.view.feedback;

import common.app.ui.presentation.contract.feedback.ErrorFeedback;

/**
 * Maps each ErrorFeedback.Type ordinal to a 1-based case number; types not set here stay 0.
 */
public final class ActionTypeOrdinals {

    /**
     * Sized from values(), so a newly added type still has a slot and maps to 0.
     */
    public static final int[] TYPE_CASES = new int[ErrorFeedback.Type.values().length];
    public static final int[] TYPE_CASES_CONTENT_FIRST;

    static {
        ErrorFeedback.Type general = ErrorFeedback.Type.GENERAL;
        TYPE_CASES[general.ordinal()] = 1;
        ErrorFeedback.Type content = ErrorFeedback.Type.CONTENT;
        TYPE_CASES[content.ordinal()] = 2;
        ErrorFeedback.Type network = ErrorFeedback.Type.NETWORK;
        TYPE_CASES[network.ordinal()] = 3;
        // The same three types in a different order: CONTENT 1, NETWORK 2, GENERAL 3.
        TYPE_CASES_CONTENT_FIRST = new int[ErrorFeedback.Type.values().length];
        TYPE_CASES_CONTENT_FIRST[content.ordinal()] = 1;
        TYPE_CASES_CONTENT_FIRST[network.ordinal()] = 2;
        TYPE_CASES_CONTENT_FIRST[general.ordinal()] = 3;
    }
}
