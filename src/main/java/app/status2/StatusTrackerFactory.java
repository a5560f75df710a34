package app.status2;

import dagger.internal.Factory;

/**
 * Factory with no dependencies. Each get() returns a new PostStatusPayloadConverter, while the factory itself
 * is shared.
 */
public final class StatusTrackerFactory implements Factory<PostStatusPayloadConverter> {

    public static StatusTrackerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static PostStatusPayloadConverter create() {
        return new PostStatusPayloadConverter();
    }

    @Override
    public PostStatusPayloadConverter get() {
        return create();
    }

    /**
     * The factory is created on first use, and class initialization makes that thread-safe.
     */
    private static final class SingletonHolder {

        private static final StatusTrackerFactory instance = new StatusTrackerFactory();
    }
}
