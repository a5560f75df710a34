package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import okhttp3.Cache;

/** A creation factory for {@link Cache}. */
public final class ContextServiceFactory implements Factory<Cache> {

    /**
     * The Context is read on every get(), not captured once.
     */
    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     */
    public ContextServiceFactory(final Provider<Context> context) {

        this.contextProvider = context;
    }

    /**
     * Create an instance of this binding.
     */
    public static ContextServiceFactory create(final Provider<Context> context) {

        return new ContextServiceFactory(context);
    }

    /**
     * Invoke the provide method.
     */
    public static Cache provideService(final Context context) {

        // The Cache value comes from AppModule.provideRepository for this Context.
        final Cache repository = HttpModule.INSTANCE.provideHttpCache(context);

        Preconditions.checkNotNullFromProvides(repository);

        return repository;
    }

    /** {@inheritDoc} */
    @Override
    public Cache get() {

        // Each call goes through AppModule again.
        return provideService(contextProvider.get());
    }
}
