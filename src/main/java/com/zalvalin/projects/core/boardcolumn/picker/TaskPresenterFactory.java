/*
 * Dagger factory for BoardColumnUiDataSource. create() wraps a converter provider, and get()
 * resolves a converter on each call and passes it to newInstance(), which builds a new data source
 * every time.
 */
package com.zalvalin.projects.core.boardcolumn.picker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskPresenterFactory implements Factory<BoardColumnUiDataSource> {

    /**
     * Despite its name, it supplies BoardColumnUiConverter, the type that TaskResourcesFactory in
     * this package produces.
     */
    private final Provider<BoardColumnUiConverter> presenterProvider;

    public TaskPresenterFactory(Provider<BoardColumnUiConverter> boardColumnUiConverterProvider) {
        this.presenterProvider = boardColumnUiConverterProvider;
    }

    public static TaskPresenterFactory create(Provider<BoardColumnUiConverter> boardColumnUiConverterProvider) {
        return new TaskPresenterFactory(boardColumnUiConverterProvider);
    }

    @Override
    public BoardColumnUiDataSource get() {
        return newInstance(presenterProvider.get());
    }

    public static BoardColumnUiDataSource newInstance(BoardColumnUiConverter arg0) {
        return new BoardColumnUiDataSource(arg0);
    }
}
