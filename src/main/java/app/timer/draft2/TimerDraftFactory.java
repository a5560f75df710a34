/*
 * Dagger factory whose get returns a new DraftTimerMapper on each call; the factory itself is a
 * lazily created singleton.
 */
package app.timer.draft2;

import dagger.internal.Factory;

public final class TimerDraftFactory implements Factory<DraftTimerMapper> {

    public static TimerDraftFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static DraftTimerMapper provideTimerDraftFactory() {
        return new DraftTimerMapper();
    }

    @Override
    public DraftTimerMapper get() {
        return provideTimerDraftFactory();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, thread-safely and
     * without explicit locking.
     */
    private static final class Holder {
        private static final TimerDraftFactory INSTANCE = new TimerDraftFactory();
    }
}
