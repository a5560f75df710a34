/*
 * Injection factory with no inputs that returns a new ClockInSummaryConverter on each get() or
 * create(). getInstance() returns one shared factory, created when the nested holder class is
 * first loaded.
 */
package app.clockin2;

import dagger.internal.Factory;

public final class ClockInSummaryNavigatorFactory implements Factory<ClockInSummaryConverter> {

    public static ClockInSummaryNavigatorFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static ClockInSummaryConverter create() {
        return new ClockInSummaryConverter();
    }

    @Override
    public ClockInSummaryConverter get() {
        return create();
    }

    private static final class SingletonHolder {

        private static final ClockInSummaryNavigatorFactory instance = new ClockInSummaryNavigatorFactory();
    }
}
