/*
 * Injection factory with no inputs. getInstance() gives one factory created on first use, and each
 * get() or create() returns a new StatusConverter.
 */
package app.status2;

import dagger.internal.Factory;

public final class StatusConfigFactory implements Factory<StatusConverter> {

    public static StatusConfigFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static StatusConverter create() {
        return new StatusConverter();
    }

    @Override
    public StatusConverter get() {
        return create();
    }

    private static final class SingletonHolder {

        private static final StatusConfigFactory instance = new StatusConfigFactory();
    }
}
