package app.di.modules.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import di.AppModule;

/** A creation factory for {@link k.d_2}. */
public final class ContextServiceFactory implements Factory<k.d_2> {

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
    public static k.d_2 provideService(final Context context) {

        // The k.d_2 value comes from AppModule.provideRepository for this Context.
        final k.d_2 repository = AppModule.provideRepository(context);

        Preconditions.checkNotNullFromProvides(repository);

        return repository;
    }

    /** {@inheritDoc} */
    @Override
    public k.d_2 get() {

        // Each call goes through AppModule again.
        return provideService(contextProvider.get());
    }
}
