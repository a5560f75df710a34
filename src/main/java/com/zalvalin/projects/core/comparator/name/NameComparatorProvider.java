/*
 * Supplies TagItemConverter instances to Dagger. Every get() call, and every call to the static
 * create(), builds a new converter. The factory itself is one shared object, created the first
 * time instance() loads Holder.
 */
package com.zalvalin.projects.core.comparator.name;

import dagger.internal.Factory;

public final class NameComparatorProvider implements Factory<TagItemConverter> {
    public static NameComparatorProvider instance() {
        return Holder.INSTANCE;
    }

    public static TagItemConverter create() {
        return new TagItemConverter();
    }

    @Override
    public TagItemConverter get() {
        return create();
    }

    /**
     * Holder is loaded only when instance() first reads INSTANCE, and the JVM runs class
     * initialization once, so the same factory object is returned on every call.
     */
    private static final class Holder {
        private static final NameComparatorProvider INSTANCE = new NameComparatorProvider();

        private Holder() {
        }
    }
}
