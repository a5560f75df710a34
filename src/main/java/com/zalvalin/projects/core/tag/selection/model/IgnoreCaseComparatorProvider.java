/*
 * Supplies TagSelectionConverter instances to Dagger. Both get() and the static create() return a
 * new converter on every call. The factory itself is a single object, created lazily through
 * Holder.
 */
package com.zalvalin.projects.core.tag.selection.model;

import dagger.internal.Factory;

public final class IgnoreCaseComparatorProvider implements Factory<TagSelectionConverter> {
    public static IgnoreCaseComparatorProvider instance() {
        return Holder.INSTANCE;
    }

    public static TagSelectionConverter create() {
        return new TagSelectionConverter();
    }

    @Override
    public TagSelectionConverter get() {
        return create();
    }

    /**
     * Holder is loaded only when instance() first runs, and the JVM initializes a class once, so
     * every caller gets this same factory object.
     */
    private static final class Holder {
        private static final IgnoreCaseComparatorProvider INSTANCE = new IgnoreCaseComparatorProvider();

        private Holder() {
        }
    }
}
