/*
 * Supplies PostTimerRequestMapper instances through one shared factory object. getInstance returns
 * InstanceHolder.INSTANCE, which is created the first time the holder class is touched. get()
 * builds a new mapper on every call.
 */
package app.di.core;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<PostTimerRequestMapper> {

    private static final class InstanceHolder {
        private static final ModelFactory INSTANCE = new ModelFactory();
    }

    public static ModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PostTimerRequestMapper newInstance() {
        return new PostTimerRequestMapper();
    }

    @Override
    public PostTimerRequestMapper get() {
        return newInstance();
    }
}
