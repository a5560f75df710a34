/*
 * Dagger factory for BoardColumnUiConverter. Each get() asks the Resources provider again and
 * passes the result to newInstance(), which constructs a new converter.
 */
package com.zalvalin.projects.core.boardcolumn.picker;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskResourcesFactory implements Factory<BoardColumnUiConverter> {
    private final Provider<Resources> resourcesProvider;

    public TaskResourcesFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static TaskResourcesFactory create(Provider<Resources> resources) {
        return new TaskResourcesFactory(resources);
    }

    @Override
    public BoardColumnUiConverter get() {
        return newInstance(resourcesProvider.get());
    }

    /**
     * Static, so a caller already holding Resources can build a converter without a factory or a
     * provider.
     */
    public static BoardColumnUiConverter newInstance(Resources arg0) {
        return new BoardColumnUiConverter(arg0);
    }
}
