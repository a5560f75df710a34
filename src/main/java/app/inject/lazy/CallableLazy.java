package app.inject.lazy;

import dagger.Lazy;
import java.util.concurrent.Callable;

/**
 * A lazy implementation created from a Callable. If the Callable throws an exception, it gets
 * encapsulated into a IllegalStateException.
 *
 * @param <D> The type of the Callable
 */
public class CallableLazy<D> implements Lazy<D> {

    private final Callable<D> callable;

    /**
     * Package-private; code in other packages must go through of.
     */
    CallableLazy(final Callable<D> callable) {
        this.callable = callable;
    }

    /**
     * Creates a CallableLazy object from a Callable.
     *
     * @param callable The Callable providing the object
     * @param <D>      The type of the Callable
     * @return The created lazy
     */
    public static <D> CallableLazy<D> of(final Callable<D> callable) {
        return new CallableLazy<D>(callable);
    }

    @Override
    public D get() {
        // Runs the callable on every get; nothing is cached, so each call can return a new object.
        try {
            return callable.call();
        } catch (final Exception e) {
            throw new IllegalStateException("Lazy initializer can't throw exceptions", e);
        }
    }

}
