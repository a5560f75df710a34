/*
 * Dagger-style factory that builds a ClockInRepository from four dependencies: a
 * DataRequestProcessor, a LinkedMemoryCache keyed by Unit that holds a ClockInSummary, the remote
 * source and a ClockInSummaryConverter. create() wraps the four providers. get() resolves each
 * provider and passes the values to newInstance(), which calls the repository constructor in the
 * same argument order.
 */
package app.clockin2;

import app.cache.memory.LinkedMemoryCache;
import app.clockin.api.ClockInSummaryRemoteSource;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.projects.business.entity.clockin.ClockInSummary;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.Unit;

public final class ClockInSummaryPresenterFactory implements Factory<ClockInRepository> {

    private final Provider<DataRequestProcessor> requestProcessor;

    private final Provider<LinkedMemoryCache<Unit, ClockInSummary>> summaryRequest;

    private final Provider<ClockInSummaryRemoteSource> remoteSource;

    private final Provider<ClockInSummaryConverter> navigator;

    public ClockInSummaryPresenterFactory(
            Provider<DataRequestProcessor> requestProcessor,
            Provider<LinkedMemoryCache<Unit, ClockInSummary>> summaryRequest,
            Provider<ClockInSummaryRemoteSource> remoteSource,
            Provider<ClockInSummaryConverter> navigator
    ) {
        this.requestProcessor = requestProcessor;
        this.summaryRequest = summaryRequest;
        this.remoteSource = remoteSource;
        this.navigator = navigator;
    }

    public static ClockInSummaryPresenterFactory create(
            Provider<DataRequestProcessor> requestProcessor,
            Provider<LinkedMemoryCache<Unit, ClockInSummary>> summaryRequest,
            Provider<ClockInSummaryRemoteSource> remoteSource,
            Provider<ClockInSummaryConverter> navigator
    ) {
        return new ClockInSummaryPresenterFactory(
                requestProcessor,
                summaryRequest,
                remoteSource,
                navigator
        );
    }

    /**
     * Static so that code already holding the four dependencies can build a repository without
     * providers. The parameter order must match the ClockInRepository constructor.
     */
    public static ClockInRepository newInstance(
            DataRequestProcessor requestProcessor,
            LinkedMemoryCache<Unit, ClockInSummary> summaryRequest,
            ClockInSummaryRemoteSource remoteSource,
            ClockInSummaryConverter navigator
    ) {
        return new ClockInRepository(
                requestProcessor,
                summaryRequest,
                remoteSource,
                navigator
        );
    }

    @Override
    public ClockInRepository get() {
        // Each call asks all four providers again and builds a new repository. Repositories share
        // a dependency only where its provider returns the same instance.
        return newInstance(
                requestProcessor.get(),
                summaryRequest.get(),
                remoteSource.get(),
                navigator.get()
        );
    }
}
