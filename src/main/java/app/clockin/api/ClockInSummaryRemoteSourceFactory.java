/*
 * Supplies ClockInSummaryRemoteSource objects for dependency injection. One factory exists,
 * created by its nested holder class on the first getInstance(). get() and create() build a new
 * source with no dependencies on every call.
 */
package app.clockin.api;

import dagger.internal.Factory;

public final class ClockInSummaryRemoteSourceFactory implements Factory<ClockInSummaryRemoteSource> {

    public static ClockInSummaryRemoteSourceFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static ClockInSummaryRemoteSource create() {
        return new ClockInSummaryRemoteSource();
    }

    @Override
    public ClockInSummaryRemoteSource get() {
        return create();
    }

    private static final class SingletonHolder {

        private static final ClockInSummaryRemoteSourceFactory instance = new ClockInSummaryRemoteSourceFactory();
    }
}
