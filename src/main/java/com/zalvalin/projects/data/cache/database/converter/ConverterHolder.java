/*
 * Exposes one shared instance; the private constructor blocks any other instantiation.
 */
package com.zalvalin.projects.data.cache.database.converter;

public final class ConverterHolder {

    public static final ConverterHolder INSTANCE = new ConverterHolder();

    private ConverterHolder() {
    }
}
