/*
 * Two lookup tables indexed by ErrorCategory ordinal. Each assigns GENERAL, CONTENT and NETWORK a
 * distinct value from 1 to 3, in a different order per table, and both are filled once in the
 * static initializer.
 */
package com.zalvalin.ui.components.view.feedback;

import view.callback.DialogController.ErrorCategory;

/**
 * Maps each ErrorCategory ordinal to a 1-based case number; types not set here stay 0.
 */
public final class ActionTypeOrdinals {

    /**
     * Sized from values().length so that every category has a slot, including those left at 0.
     */
    public static final int[] TYPE_CASES = new int[ErrorCategory.values().length];
    public static final int[] TYPE_CASES_CONTENT_FIRST;

    static {
        ErrorCategory general = ErrorCategory.GENERAL;
        TYPE_CASES[general.ordinal()] = 1;
        ErrorCategory content = ErrorCategory.CONTENT;
        TYPE_CASES[content.ordinal()] = 2;
        ErrorCategory network = ErrorCategory.NETWORK;
        TYPE_CASES[network.ordinal()] = 3;
        // Example: CONTENT maps to 2 in TYPE_CASES but to 1 here, and GENERAL moves from 1 to 3.
        TYPE_CASES_CONTENT_FIRST = new int[ErrorCategory.values().length];
        TYPE_CASES_CONTENT_FIRST[content.ordinal()] = 1;
        TYPE_CASES_CONTENT_FIRST[network.ordinal()] = 2;
        TYPE_CASES_CONTENT_FIRST[general.ordinal()] = 3;
    }
}
