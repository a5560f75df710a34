/*
 * Dagger factory that builds a BoardColumnRepository from seven providers. Among them are a
 * BoardColumnDataSource and a BoardColumnPager, the types that BoardColumnPresenterFactory and
 * BoardColumnRepositoryFactory produce, along with a DataRequestProcessor, a TagUsageCounter,
 * BoardCardRequests and an AppEventType broadcast dispatcher. The providers are stored at
 * construction and resolved only in get(), once per call.
 */
package app.boardcolumn.cache;

import app.board.column.dao.BoardColumnCache2;
import app.board.card2.BoardCardRequests;
import app.broadcast.BroadcastDispatcher;
import app.data.request2.TagUsageCounter;
import app.events.AppEventType;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardColumnViewModelFactory implements Factory<BoardColumnRepository> {
    private final Provider<DataRequestProcessor> processor;
    private final Provider<BoardColumnCache2> dao;
    /**
     * Supplies a BoardColumnDataSource, not a presenter type.
     */
    private final Provider<BoardColumnDataSource> presenter;
    private final Provider<TagUsageCounter> eventLogger;
    private final Provider<BoardCardRequests> tracker;
    /**
     * Supplies a BoardColumnPager; the BoardColumnRepository itself is what this factory outputs.
     */
    private final Provider<BoardColumnPager> repository;
    /**
     * Typed to AppEventType, so the repository gets a dispatcher for that event type only.
     */
    private final Provider<BroadcastDispatcher<AppEventType>> observable;

    public BoardColumnViewModelFactory(Provider<DataRequestProcessor> processor, Provider<BoardColumnCache2> dao, Provider<BoardColumnDataSource> presenter, Provider<TagUsageCounter> eventLogger, Provider<BoardCardRequests> tracker, Provider<BoardColumnPager> repository, Provider<BroadcastDispatcher<AppEventType>> observable) {
        this.processor = processor;
        this.dao = dao;
        this.presenter = presenter;
        this.eventLogger = eventLogger;
        this.tracker = tracker;
        this.repository = repository;
        this.observable = observable;
    }

    public static BoardColumnViewModelFactory create(Provider<DataRequestProcessor> processor, Provider<BoardColumnCache2> dao, Provider<BoardColumnDataSource> presenter, Provider<TagUsageCounter> eventLogger, Provider<BoardCardRequests> tracker, Provider<BoardColumnPager> repository, Provider<BroadcastDispatcher<AppEventType>> observable) {
        return new BoardColumnViewModelFactory(processor, dao, presenter, eventLogger, tracker, repository, observable);
    }

    /**
     * The parameters run processor, dao, presenter, eventLogger, tracker, repository, observable,
     * and get() passes the resolved values in this same order.
     */
    public static BoardColumnRepository newInstance(DataRequestProcessor processor, BoardColumnCache2 dao, BoardColumnDataSource presenter, TagUsageCounter eventLogger, BoardCardRequests tracker, BoardColumnPager repository, BroadcastDispatcher<AppEventType> observable) {
        return new BoardColumnRepository(processor, dao, presenter, eventLogger, tracker, repository, observable);
    }

    @Override
    public BoardColumnRepository get() {
        // Java evaluates all seven provider calls before the constructor runs, so if any provider
        // throws, no repository is created.
        return newInstance(processor.get(), dao.get(), presenter.get(), eventLogger.get(), tracker.get(), repository.get(), observable.get());
    }
}
